/*
 * Confirm listener for the boost screen's selection dialog, keeping the activity it must close.
 */
package app.boost.listeners;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogSelection;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

public final class PhoneBoostDialogListener implements DialogSelection.OnConfirmListener {
    public final PhoneBoostActivity activity;

    public PhoneBoostDialogListener(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }

    /** The user chose to stop: the boost screen closes. */
    @Override
    public void onConfirm() {
        // finish() only asks the system to close the activity; its normal lifecycle callbacks
        // still run before it is destroyed.
        this.activity.finish();
    }
}
