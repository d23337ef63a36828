/*
 * Builds a two-choice dialog from plain strings and sends the chosen action to at most two
 * listeners. One newInstance overload stores the texts and the item listener. The confirm overload
 * calls it with a null item listener and then sets the confirm listener, so after either factory
 * just one of the two listeners is set. onCreateDialog copies the stored strings into the four
 * text views, and click maps the tapped view to an index before calling the listeners.
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * A title, a message and two actions. Either tap closes the dialog; then the confirm listener hears
 * the first action, and the item listener hears which action (0 or 1) was chosen.
 */
public class DialogSelection extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAction1;
    public TextView tvAction2;

    /**
     * These are plain fields, not the fragment's arguments; onCreateDialog reads them when it
     * builds the dialog.
     */
    public String title;
    public String content;
    public String action1;
    public String action2;
    public OnConfirmListener confirmListener;
    public OnItemSelectedListener itemSelectedListener;

    public DialogSelection() {
    }

    public static DialogSelection newInstance(String title, String content, String action1, String action2,
                                              OnConfirmListener confirmListener) {
        // The cast selects the item-listener overload, because a bare null would match both
        // overloads and the call would not compile.
        DialogSelection dialog = newInstance(title, content, action1, action2, (OnItemSelectedListener) null);
        dialog.confirmListener = confirmListener;
        return dialog;
    }

    public static DialogSelection newInstance(String title, String content, String action1, String action2,
                                              OnItemSelectedListener itemSelectedListener) {
        DialogSelection dialog = new DialogSelection();
        dialog.title = title;
        dialog.content = content;
        dialog.action1 = action1;
        dialog.action2 = action2;
        dialog.itemSelectedListener = itemSelectedListener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_selection, null);
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvAction1.setText(action1);
        tvAction2.setText(action2);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        // Color 0 is fully transparent (ARGB 0x00000000), so the window's default background is
        // gone and only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public void click(View view) {
        // The dialog is dismissed first, whatever the listeners then do.
        dismiss();
        // Any view other than tv_action_1 counts as the second action. For example, a tap on
        // action 1 gives index 0, fires onConfirm and then onItemSelected(0) if an item listener
        // is set. A tap on tv_action_2 gives index 1 and reaches only the item listener.
        int index = view.getId() == R.id.tv_action_1 ? 0 : 1;
        if (index == 0 && confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(index);
        }
    }
}
