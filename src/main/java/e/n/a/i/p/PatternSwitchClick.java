package e.n.a.i.p;

import android.content.Intent;

import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The switch row: checks the current pattern or PIN, then sets up the other kind (request 512).
 */
public final class PatternSwitchClick implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public PatternSwitchClick(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PasswordActivity.class)
                .setAction(LockPreferences.isPatternMode() ? "action check pattern code switch" : "action check pin code switch"), 512);
    }
}
