package app.cooler.core.common.base.helper;

import android.os.Environment;
import android.os.StatFs;

/** Reads how much of the device's internal storage is in use. */
public class HomeCallback {

    public interface Listener {
        void onStorageInfo(long used, long total);
    }

    public static void readStorage(Listener listener) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        listener.onStorageInfo(total - statFs.getAvailableBytes(), total);
    }
}
