package app.dialog;

import android.view.View;

import app.ui.screen.CancelHandler;

/**
 * Handles negative-button clicks; with no cancel listener set, the click does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final BaseDialog<?, ?> dialog;

    public ActionClickListener(BaseDialog<?, ?> baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = this.dialog;
        CancelListener listener = dialog.arguments.listener;
        if (listener != null) {
            // The listener must be a CancelHandler, or this cast throws ClassCastException.
            CancelHandler handler = (CancelHandler) listener;
            dialog.E0(false, false);
        }
    }
}
