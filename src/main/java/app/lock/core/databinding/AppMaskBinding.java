/*
 * Holds the app mask screen's RecyclerView and save text together with a FrameLayout root, all
 * passed in by the caller.
 */
package app.lock.core.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of fragment_app_mask.
 */
public final class AppMaskBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rcvAppMask;
    public final AppCompatTextView tvSave;

    public AppMaskBinding(FrameLayout root, RecyclerView rcvAppMask, AppCompatTextView tvSave) {
        this.root = root;
        this.rcvAppMask = rcvAppMask;
        this.tvSave = tvSave;
    }

    /**
     * Hands back that FrameLayout, the view to attach for this screen.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
