package e.n.a.i.p;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The hide-pattern toggle: while on, the pattern is drawn invisibly.
 */
public final class ToggleActionP implements MenuFunction.CheckedListener {
    public static final ToggleActionP INSTANCE = new ToggleActionP();

    @Override
    public void onCheckedChanged(boolean checked) {
        LockPreferences.putBoolean("hide pattern ", checked);
    }
}
