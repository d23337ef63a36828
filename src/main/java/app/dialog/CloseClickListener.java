/*
 * Dismisses the given SoundDialog on click without calling notifyCallback, so no sound level is
 * reported.
 */
package app.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final SoundDialog dialog;

    public CloseClickListener(SoundDialog soundDialog) {
        this.dialog = soundDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
