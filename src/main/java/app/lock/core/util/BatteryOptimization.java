package app.lock.core.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * The "stable" protection check: whether the app is exempt from battery optimisation.
 */
public class BatteryOptimization {
    public static boolean isIgnored(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
