/*
 * Collects package names from two sources into one ordered, duplicate-free set, then keeps the
 * installed user apps that are not ignored, reporting each name as progress and handing the full
 * list to the listener. AsyncTask delivers progress and result on the main thread.
 */
package app.cooler.phone.tools.core.task;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.model.AppItem;
import coolerapp.util.AppUtils;

/**
 * Finds the running apps the user installed: the processes the system reports and, with usage
 * access, the apps used in the last day. This app and the ignore list are left out.
 */
public class ScanAppsTask extends AsyncTask<Void, String, List<AppItem>> {
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public interface ScanListener {
        void onScanFinished(List<AppItem> list);

        void onScanProgress(String content);
    }

    private final Context context;
    private final ScanListener listener;

    public ScanAppsTask(Context context, ScanListener listener) {
        // Only the application context is kept, so the task does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected List<AppItem> doInBackground(Void... voids) {
        // LinkedHashSet drops packages seen in both sources while keeping first-seen order, which
        // becomes the order of the result list.
        Set<String> packages = new LinkedHashSet<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; in that case only usage data contributes.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    Collections.addAll(packages, process.pkgList);
                }
            }
        }
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // With no usage service, stats stays null and no usage data is added.
        List<UsageStats> stats = usage == null ? null : usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY, now);
        if (stats != null) {
            for (UsageStats stat : stats) {
                // The returned daily buckets are filtered again by last use, so only apps used
                // within the past DAY are added.
                if (stat.getLastTimeUsed() >= now - DAY) {
                    packages.add(stat.getPackageName());
                }
            }
        }

        Set<String> ignored = AppUtils.getAppList(AppUtils.IGNORE_APPS);
        PackageManager pm = context.getPackageManager();
        List<AppItem> apps = new ArrayList<>();
        for (String pkg : packages) {
            if (pkg.equals(context.getPackageName()) || ignored.contains(pkg)) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                if (AppUtils.isUserApp(info)) {
                    AppItem item = new AppItem(info, pm.getApplicationLabel(info).toString());
                    // Each kept app's name is sent to onProgressUpdate before the next lookup
                    // starts.
                    publishProgress(item.getName());
                    apps.add(item);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no longer installed
            }
        }
        return apps;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Each publishProgress call passes one value, so values[0] is that app's name.
        listener.onScanProgress(values[0]);
    }

    @Override
    protected void onPostExecute(List<AppItem> apps) {
        listener.onScanFinished(apps);
    }
}
