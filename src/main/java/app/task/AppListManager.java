/*
 * Once started, reads every installed application, sorts the list by label ignoring case, and
 * calls the listener on that same worker thread. A caller that updates views must therefore post
 * back to the main thread itself.
 */
package app.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Loads the installed apps, sorted by name, on its own thread and hands them to the listener there. */
public class AppListManager extends Thread {

    public interface AppListListener {
        void onAppsLoaded(List<ApplicationInfo> apps);
    }

    private final PackageManager packageManager;
    private final AppListListener listener;

    public AppListManager(Context context, AppListListener listener) {
        this.packageManager = context.getPackageManager();
        this.listener = listener;
    }

    @Override
    public void run() {
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        Collections.sort(apps, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo a, ApplicationInfo b) {
                // Labels are loaded again on every comparison, twice per call, so each app's label
                // is loaded many times during one sort.
                return a.loadLabel(packageManager).toString().compareToIgnoreCase(b.loadLabel(packageManager).toString());
            }
        });
        listener.onAppsLoaded(apps);
    }
}
