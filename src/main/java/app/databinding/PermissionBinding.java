/*
 * Keeps the lock permission dialog's content text and positive button, passed in ready-made, and
 * exposes root as the dialog's view.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hand-written view binding of dialog_ask_permission_lock.
 */
public final class PermissionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvContent;
    public final TextView tvPositive;

    public PermissionBinding(LinearLayout root, LottieAnimationView imgCongratulations, TextView tvContent, TextView tvPositive, TextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvPositive = tvPositive;
    }

    /**
     * Returns the root that was passed in, typed as LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
