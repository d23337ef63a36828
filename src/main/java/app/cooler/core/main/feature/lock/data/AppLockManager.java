package app.cooler.core.main.feature.lock.data;

import android.content.Context;

import com.security.applock.util.LockPreferences;

/**
 * Saves which apps are locked, in the store the lock service reads.
 */
public class AppLockManager {
    public AppLockManager(Context context) {
        LockPreferences.init(context);
    }

    public void updateLockStatus(String packageName, boolean locked) {
        LockPreferences.setPackageLocked(packageName, locked);
    }
}
