/*
 * Dismisses the given SelectItemDialog on click without calling notifyCallback, so the adapter's
 * current selection is not reported.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final SelectItemDialog dialog;

    public DismissClickListener(SelectItemDialog selectItemDialog) {
        this.dialog = selectItemDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
