package e.n.a.i.p;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The lock-new-apps toggle: while on, the lock service locks each newly installed app.
 */
public final class LockNewAppToggle implements MenuFunction.CheckedListener {
    public static final LockNewAppToggle INSTANCE = new LockNewAppToggle();

    @Override
    public void onCheckedChanged(boolean checked) {
        LockPreferences.putBoolean("lock new app", checked);
    }
}
