/*
 * Reads four saved lock toggles and sets the matching settings rows; a toggle with nothing saved
 * shows as off.
 */
package e.n.a.i.p;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.util.LockPreferences;

import e.n.a.e.SettingFragmentBinding;

/**
 * Shows the saved toggles on the settings rows.
 */
public final class DelayedInitTask implements Runnable {
    public final SetttingFragment fragment;

    public DelayedInitTask(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns without touching the binding when the fragment has no view.
        if (fragment.getView() == null) {
            return;
        }
        SettingFragmentBinding binding = (SettingFragmentBinding) fragment.binding;
        // These keys, trailing spaces included, must equal the ones the toggle listeners write, or
        // the rows show the default false.
        binding.funcHidePattern.setChecked(LockPreferences.getBoolean("hide pattern ", false));
        binding.funcLockNewApp.setChecked(LockPreferences.getBoolean("lock new app", false));
        binding.funcFingerprint.setChecked(LockPreferences.getBoolean("fingerprint unlock", false));
        binding.funcIntruderSelfie.setChecked(LockPreferences.getBoolean("intruder selfie ", false));
    }
}
