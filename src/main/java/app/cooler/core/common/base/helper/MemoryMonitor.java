/*
 * Reports RAM use through a callback: used is total memory minus available memory, both read from
 * ActivityManager.
 */
package app.cooler.core.common.base.helper;

import android.app.ActivityManager;
import android.content.Context;

/** Reads how much of the device's RAM is in use. */
public class MemoryMonitor {

    public interface ProgressListener {
        void updateProgress(long used, long max);
    }

    public static void update(Context context, ProgressListener listener) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // For example, 4 GB total and 1.5 GB available are reported as 2.5 GB used out of 4 GB.
        listener.updateProgress(info.totalMem - info.availMem, info.totalMem);
    }
}
