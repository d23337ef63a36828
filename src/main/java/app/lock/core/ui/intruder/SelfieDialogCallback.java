package app.lock.core.ui.intruder;

import com.security.applock.util.LockPreferences;

import java.util.HashMap;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;

/**
 * Saves the chosen number of wrong entries before an intruder selfie (row i = i + 1 entries).
 */
public final class SelfieDialogCallback implements DialogCallback {
    public static final SelfieDialogCallback instance = new SelfieDialogCallback();

    @Override
    public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
        LockPreferences.putInt("intruder selfie entries", (Integer) result.get("item save") + 1);
        dialog.dismiss();
    }
}
