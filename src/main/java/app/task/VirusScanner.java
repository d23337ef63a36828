/*
 * start loads the package list and the threat map on a new thread, then posts the scanner to the
 * main thread. There, each run classifies one package, reports progress and reposts itself until
 * onFinish receives both lists. cancel ends the chain, and the threat map is parsed once for all
 * scanners and for check.
 */
package app.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.AppItem;
import coolerapp.util.AppUtils;

/**
 * Walks the installed apps, one step at a time on the main thread after loading them on another.
 * A virus is an app whose package name is in the app's threat list (assets/virus_list.txt); a
 * dangerous app is a non-system app that requests a sensitive permission. White-listed apps and
 * this app are skipped.
 */
public class VirusScanner implements Runnable {

    public interface ScanCallback {
        void onProgress(String text, String virus, String dangerous, String progress);

        void onFinish(List<AppItem> virus, List<AppItem> dangerous);
    }

    /**
     * Delay between steps, so a scan of 200 packages lasts at least 20 seconds.
     */
    static final long STEP_MILLIS = 100;
    static final Set<String> SENSITIVE_PERMISSIONS = new HashSet<>(Arrays.asList(
            "android.permission.READ_SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
            "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE", "android.permission.SYSTEM_ALERT_WINDOW"));
    /**
     * Parsed threat list mapping package name to threat name, built on first use and kept for the
     * life of the process.
     */
    private static Map<String, String> threats;

    private final Context context;
    private final ScanCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AppItem> virusApps = new ArrayList<>();
    private final List<AppItem> dangerousApps = new ArrayList<>();
    private List<PackageInfo> packages;
    private int index;
    private volatile boolean cancelled;

    public VirusScanner(Context context, ScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<String> skipped = AppUtils.getAppList(AppUtils.WHITE_LIST_VIRUS);
                List<PackageInfo> apps = new ArrayList<>();
                for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                    // White-listed packages and this app are dropped before the scan, so neither
                    // counts toward the total.
                    if (!skipped.contains(info.packageName) && !info.packageName.equals(context.getPackageName())) {
                        apps.add(info);
                    }
                }
                packages = apps;
                // Loads the threat list here, off the main thread, so the first step does not have
                // to read the asset.
                threats(context);
                handler.post(VirusScanner.this);
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // After cancel, a step already posted ends here without reporting anything.
        if (cancelled) {
            return;
        }
        // Checked first, so an empty list finishes at once, with no progress call and no division
        // by zero.
        if (index == packages.size()) {
            callback.onFinish(virusApps, dangerousApps);
            return;
        }
        PackageInfo info = packages.get(index++);
        String label = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        AppItem item = new AppItem(info.applicationInfo, label);
        String virus = threats(context).get(info.packageName);
        if (virus != null) {
            virusApps.add(item);
        } else if (isDangerous(info)) {
            dangerousApps.add(item);
        }
        callback.onProgress(context.getString(R.string.av_scanning, label), virus == null ? "" : virus,
                String.valueOf(dangerousApps.size()), String.valueOf(index * 100 / packages.size()));
        handler.postDelayed(this, STEP_MILLIS);
    }

    static boolean isDangerous(PackageInfo info) {
        // Apps with no requested permissions, and system apps, are never dangerous. Requesting any
        // one listed permission is enough, whether it was granted or not.
        if (info.requestedPermissions == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return false;
        }
        for (String permission : info.requestedPermissions) {
            if (SENSITIVE_PERMISSIONS.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /** The threat name of an installed app, or null when it is clean or white-listed. */
    public static String check(Context context, String packageName) {
        // Unlike the scan, consults the white list again on every call.
        return AppUtils.getAppList(AppUtils.WHITE_LIST_VIRUS).contains(packageName) ? null : threats(context).get(packageName);
    }

    /**
     * synchronized because the background loader and the main thread both call it; the first
     * caller parses the list and later callers get the same map.
     */
    static synchronized Map<String, String> threats(Context context) {
        if (threats == null) {
            Map<String, String> list = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("virus_list.txt")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int split = line.indexOf('=');
                    // Skips lines starting with "#" and lines with no "=" or nothing before it.
                    // Both sides are trimmed, so "com.example.app = Name" maps "com.example.app"
                    // to "Name"; a repeated package keeps its last name.
                    if (!line.startsWith("#") && split > 0) {
                        list.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                    }
                }
            } catch (IOException e) {
                // A missing or unreadable list ends in an unchecked exception, and threats stays
                // null, so the next call tries to read it again.
                throw new IllegalStateException("the threat list is missing", e);
            }
            threats = list;
        }
        return threats;
    }
}
