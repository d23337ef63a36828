/*
 * Wraps a view-binding layout in an AlertDialog hosted by a DialogFragment and configured by the
 * DialogArgs passed to the constructor. The positive button leads to notifyCallback, which hands a
 * result map and the dialog itself to the arguments' callback. The negative button goes to
 * CancelClickListener. show keys each dialog on its class name, so at most one dialog per class is
 * added at a time.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.Objects;

/**
 * Subclasses supply the binding and views. onCreateDialog runs createBinding, then bindText, then
 * bindListeners, in that order.
 */
public abstract class BaseDialog<BD extends ViewBinding, B extends DialogArgs> extends DialogFragment {
    /**
     * Read by bindText, notifyCallback and the click listeners, each of which dereferences it.
     */
    public B arguments;
    public BD binding;

    public abstract BD createBinding();

    public abstract TextView getPositiveButton();

    public TextView getTitleView() {
        return null;
    }

    public TextView getNegativeButton() {
        return null;
    }

    public BaseDialog(B arg) {
        this.arguments = arg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Must come before bindText and bindListeners, because both reach their views through the
        // binding.
        this.binding = createBinding();
        builder.setView(this.binding.getRoot());
        bindText();
        bindListeners();
        return builder.create();
    }

    // Shows the dialog only if none with the same class-name tag is already added.
    @Override
    public void show(FragmentManager manager, String tag) {
        // The caller's tag is ignored, so a second LanguageDialog is skipped while one tagged
        // "LanguageDialog" is still in the manager.
        String classTag = getClass().getSimpleName();
        if (manager.findFragmentByTag(classTag) == null) {
            super.show(manager, classTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window settings apply only once the fragment has created its dialog.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dims the content behind the dialog to 70%.
            attributes.dimAmount = 0.7f;
            // Asks for the soft keyboard to be shown whenever the window gets focus.
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            window.setAttributes(attributes);
            Objects.requireNonNull(this.arguments);
            dialog.setCancelable(true);
            Objects.requireNonNull(this.arguments);
            dialog.setCanceledOnTouchOutside(true);
            // The window is transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void notifyCallback(HashMap<String, Object> result) {
        DialogCallback callback = this.arguments.callback;
        if (callback != null) {
            callback.onResult(this, result);
        }
    }

    /**
     * Each text is set only when it is non-empty and its view exists. A button gets its click
     * listener only together with its text, so a dialog with an empty positiveText never reaches
     * notifyCallback from that button.
     */
    public void bindText() {
        if (!TextUtils.isEmpty(this.arguments.title) && getTitleView() != null) {
            getTitleView().setText(this.arguments.title);
        }
        if (!TextUtils.isEmpty(this.arguments.positiveText) && getPositiveButton() != null) {
            getPositiveButton().setText(this.arguments.positiveText);
            getPositiveButton().setOnClickListener(new SubmitClickListener(this));
        }
        if (!TextUtils.isEmpty(this.arguments.negativeText) && getNegativeButton() != null) {
            getNegativeButton().setText(this.arguments.negativeText);
            getNegativeButton().setOnClickListener(new CancelClickListener(this));
        }
    }

    public abstract void bindListeners();
}
