package app.boost.listeners;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogSelection;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

/**
 * Holds the boost screen it was created for; the reference is fixed at construction.
 */
public final class AccessibilitySettingsListener implements DialogSelection.OnItemSelectedListener {
    public final PhoneBoostActivity activity;

    public AccessibilitySettingsListener(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }
}
