/*
 * Holds the lock overlay's views: the root, the pattern and PIN entry views and a texture view.
 * getRoot returns the root so that generic ViewBinding code can attach it.
 */
package app.lock.databinding;

import android.view.TextureView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.PatternLockLayout;
import com.security.applock.widget.PinCodeLayout;

/**
 * Hand-written view binding of layout_lockview_manager.
 */
public final class LockViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PatternLockLayout patternLayout;
    public final PinCodeLayout pinLayout;
    public final TextureView textureView;

    /**
     * The caller finds the views in the inflated layout and passes them in; nothing here inflates
     * the layout or looks the views up.
     */
    public LockViewBinding(ConstraintLayout root, PatternLockLayout patternLayout, PinCodeLayout pinLayout, TextureView textureView) {
        this.root = root;
        this.patternLayout = patternLayout;
        this.pinLayout = pinLayout;
        this.textureView = textureView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
