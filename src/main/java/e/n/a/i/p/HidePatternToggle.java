package e.n.a.i.p;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The hide-pattern toggle: while on, the pattern is drawn invisibly.
 */
public final class HidePatternToggle implements MenuFunction.CheckedListener {
    public static final HidePatternToggle INSTANCE = new HidePatternToggle();

    @Override
    public void onCheckedChanged(boolean checked) {
        LockPreferences.putBoolean("hide pattern ", checked);
    }
}
