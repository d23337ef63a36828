/*
 * Runs the force-stops off the main thread, then on the main thread opens the result screen for
 * the activity's scanType and closes the boost screen.
 */
package app.cooler.phone.tools.core.task;

import android.os.AsyncTask;

import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;
import com.studio.coolmaster.coolerapp.cooling.service.ForceStopAccessibility;

import java.util.ArrayList;

import app.model.AppItem;

/** Force-stops the chosen apps one after another through the accessibility service, then shows the result. */
public class ForceStopAppsTask extends AsyncTask<Void, Void, Void> {
    private final PhoneBoostActivity activity;
    private final ArrayList<AppItem> apps;

    public ForceStopAppsTask(PhoneBoostActivity activity, ArrayList<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (AppItem app : apps) {
            // The service instance is read again for each app, so the loop stops as soon as it is
            // gone; the result screen still opens either way.
            ForceStopAccessibility service = ForceStopAccessibility.instance;
            if (service == null) {
                break;
            }
            service.forceStop(app.appInfo.packageName);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.openResultScreen(activity.scanType);
        activity.finish();
    }
}
