/*
 * Handles a choice in the accessibility selection dialog on the phone boost screen, passing the
 * first choice to the shared accessibility-permission callback.
 */
package app.boost.listeners;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogSelection;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

import app.cooler.phone.tools.core.screen.AccessibilityPermissionCallback;

public final class AccessibilitySettingsListener implements DialogSelection.OnItemSelectedListener {
    public final PhoneBoostActivity activity;

    public AccessibilitySettingsListener(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }

    /** The first action opens the accessibility settings; the other only closes the dialog. */
    @Override
    public void onItemSelected(int index) {
        if (index == 0) {
            // A fresh callback is built on each selection from the stored activity; any index
            // other than 0 does nothing here.
            new AccessibilityPermissionCallback(this.activity).onConfirm();
        }
    }
}
