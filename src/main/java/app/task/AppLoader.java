/*
 * doInBackground builds AppItem entries for the apps AppUtils.isUserApp accepts, minus this
 * package, and sorts them with AppNameComparator. onPostExecute then hands the list to the
 * callback on the main thread.
 */
package app.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.boost.listeners.AppNameComparator;
import app.model.AppItem;
import coolerapp.util.AppUtils;

/** Loads the installed user apps (not this one) in the background, sorted by name. */
public class AppLoader extends AsyncTask<Void, Void, List<AppItem>> {

    public interface AppLoadCallback {
        void onLoaded(List<AppItem> apps);
    }

    private final PackageManager packageManager;
    private final String ownPackage;
    private final AppLoadCallback callback;

    public AppLoader(Context context, AppLoadCallback callback) {
        this.packageManager = context.getPackageManager();
        // Kept so that the loader can leave this app out of its own list.
        this.ownPackage = context.getPackageName();
        this.callback = callback;
    }

    @Override
    protected List<AppItem> doInBackground(Void... params) {
        List<AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (AppUtils.isUserApp(info) && !info.packageName.equals(ownPackage)) {
                // The label is read once here and stored as the item's name.
                apps.add(new AppItem(info, packageManager.getApplicationLabel(info).toString()));
            }
        }
        Collections.sort(apps, AppNameComparator.INSTANCE);
        return apps;
    }

    @Override
    protected void onPostExecute(List<AppItem> apps) {
        // Runs on the main thread, so the callback may touch views; a cancelled task does not
        // reach this method.
        callback.onLoaded(apps);
    }
}
