/*
 * Bundles the advanced protection screen's four MenuFunction rows, popup, saving, stable and use
 * camera, supplied by the caller with the ConstraintLayout root.
 */
package app.lock.core.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.MenuFunction;

/**
 * Hand-written view binding of fragment_advance_protection.
 */
public final class AdvancedProtectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MenuFunction funcPopup;
    public final MenuFunction funcSaving;
    public final MenuFunction funcStable;
    public final MenuFunction funcUseCamera;

    /**
     * The views are kept as given; nothing is inflated or looked up here.
     */
    public AdvancedProtectionBinding(ConstraintLayout root, MenuFunction funcPopup, MenuFunction funcSaving, MenuFunction funcStable, MenuFunction funcUseCamera, LinearLayout llHeader) {
        this.root = root;
        this.funcPopup = funcPopup;
        this.funcSaving = funcSaving;
        this.funcStable = funcStable;
        this.funcUseCamera = funcUseCamera;
    }

    /**
     * Returns root as a ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
