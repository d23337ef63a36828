/*
 * Holds the intruder selfie screen's loading spinner, photo list and empty-state text, with a
 * ConstraintLayout root, all supplied by the caller.
 */
package app.lock.core.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of fragment_intruder_selfie.
 */
public final class IntruderSelfieBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar prgLoading;
    public final RecyclerView rcvData;
    public final AppCompatTextView tvNodata;

    /**
     * Each view is stored as given; nothing is inflated or looked up here.
     */
    public IntruderSelfieBinding(ConstraintLayout root, ProgressBar prgLoading, RecyclerView rcvData, AppCompatTextView tvNodata) {
        this.root = root;
        this.prgLoading = prgLoading;
        this.rcvData = rcvData;
        this.tvNodata = tvNodata;
    }

    /**
     * Returns root as a ConstraintLayout, the view to attach for this screen.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
