package app.dialog;

import android.view.View;

/**
 * Handles negative-button clicks: tells the cancel listener, if one is set, and closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final BaseDialog<?, ?> dialog;

    public CancelClickListener(BaseDialog<?, ?> baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        CancelListener listener = dialog.arguments.listener;
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }
}
