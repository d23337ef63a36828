/*
 * Confirm action for the permission dialog on the phone boost screen: it marks the request on the
 * activity and opens the system accessibility settings.
 */
package app.cooler.phone.tools.core.screen;

import android.content.Intent;
import android.provider.Settings;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

/** The user agreed to turn on the accessibility service: opens its settings. */
public class AccessibilityPermissionCallback implements DialogAskPermission.ConfirmListener {
    private final PhoneBoostActivity activity;

    public AccessibilityPermissionCallback(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The flag is set before leaving, so it is already true when the activity comes back to
        // the foreground.
        activity.accessibilityRequested = true;
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
