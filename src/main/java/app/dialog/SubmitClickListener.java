/*
 * On click, passes a fresh empty map to the dialog's notifyCallback, where subclasses add their
 * entries; the dialog is not dismissed here.
 */
package app.dialog;

import android.view.View;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {

    public final BaseDialog<?, ?> dialog;

    public SubmitClickListener(BaseDialog<?, ?> baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.notifyCallback(new HashMap<>());
    }
}
