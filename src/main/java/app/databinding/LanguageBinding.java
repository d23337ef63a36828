/*
 * Holds the language dialog's list and its two buttons, all passed in ready-made by the caller;
 * nothing is looked up here.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of dialog_select_language.
 */
public final class LanguageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListView listView;
    public final Button tvCancel;
    public final Button tvOk;

    public LanguageBinding(LinearLayout root, ListView listView, Button tvCancel, Button tvOk) {
        this.root = root;
        this.listView = listView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    /**
     * The root LinearLayout is the view to attach when this binding is used.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
