/*
 * Starts the password screen with one of two actions, chosen by whether the lock uses a pattern or
 * a PIN.
 */
package e.n.a.i.p;

import android.content.Intent;

import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The change-password row: checks the current pattern or PIN, then sets a new one (request 511).
 */
public final class ChangePasswordClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public ChangePasswordClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The activity is started from the fragment rather than the activity, so request code 511
        // comes back to the fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PasswordActivity.class)
                .setAction(LockPreferences.isPatternMode() ? "action change pattern code" : "action change pin code"), 511);
    }
}
