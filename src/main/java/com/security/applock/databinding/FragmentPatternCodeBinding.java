/*
 * Holds the pattern lock screen's views: the shared header binding, the pattern view, a texture
 * view and the forgot-password text. BaseFragment returns getRoot as the fragment's view.
 */
package com.security.applock.databinding;

import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.PatternLockView;

/**
 * Hand-written view binding of fragment_pattern_code.
 */
public final class FragmentPatternCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LockHeaderBinding lockHeader;
    public final PatternLockView patternLockView;
    public final TextureView textureview;
    public final AppCompatTextView forgotPassword;

    /**
     * Only the root, the header binding, the pattern view, the texture view and the
     * forgot-password text become fields that callers can reach.
     */
    public FragmentPatternCodeBinding(ConstraintLayout root, ConstraintLayout content, FrameLayout header, LockHeaderBinding lockHeader, PatternLockView patternLockView, TextureView textureview, AppCompatTextView forgotPassword) {
        this.root = root;
        this.lockHeader = lockHeader;
        this.patternLockView = patternLockView;
        this.textureview = textureview;
        this.forgotPassword = forgotPassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
