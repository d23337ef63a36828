/*
 * Bundles the select-item dialog's views, a close icon, the RecyclerView of choices, a title and a
 * positive button, all supplied by the caller.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of dialog_select_item.
 */
public final class SelectItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView imClose;
    public final RecyclerView rcvData;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    /**
     * The fields are final, so a binding stays tied to one set of views.
     */
    public SelectItemBinding(LinearLayout root, AppCompatImageView imClose, RecyclerView rcvData, AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.root = root;
        this.imClose = imClose;
        this.rcvData = rcvData;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    /**
     * Root is the LinearLayout the caller passed in; the binding never creates views itself.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
