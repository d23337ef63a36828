/*
 * Keeps the password setup dialog's title and positive button as given to the constructor, with
 * root as the view to attach.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of dialog_setup_password.
 */
public final class PasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    public PasswordBinding(LinearLayout root, AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.root = root;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same LinearLayout that was passed in; no new view is made.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
