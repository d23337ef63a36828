package app.cooler.core.main.feature.lock.data;

import android.content.Context;

import com.security.applock.util.AlarmScheduler;

/**
 * Saves which apps are locked, in the store the lock service reads.
 */
public class AppLockManager {
    public AppLockManager(Context context) {
        AlarmScheduler.init(context);
    }

    public void updateLockStatus(String packageName, boolean locked) {
        AlarmScheduler.setPackageLocked(packageName, locked);
    }
}
