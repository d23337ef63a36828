package e.n.a.i.p;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.MenuFunction;

/**
 * The fingerprint toggle: while on, the lock screens also accept a fingerprint.
 */
public final class FingerprintToggle implements MenuFunction.CheckedListener {
    public static final FingerprintToggle INSTANCE = new FingerprintToggle();

    @Override
    public void onCheckedChanged(boolean checked) {
        LockPreferences.putBoolean("fingerprint unlock", checked);
    }
}
