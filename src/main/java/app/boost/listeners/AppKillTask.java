/*
 * Starts force-stopping the apps the user checked on the phone boost screen, or asks for the
 * accessibility permission first when the force-stop service instance is absent. The activity's
 * appItems are filtered by each item's checked flag and handed to a background task; call always
 * returns null.
 */
package app.boost.listeners;

import android.os.AsyncTask;
import android.provider.Settings;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;
import com.studio.coolmaster.coolerapp.cooling.service.ForceStopAccessibility;

import app.model.AppItem;
import app.cooler.phone.tools.core.screen.AccessibilityPermissionCallback;
import app.cooler.phone.tools.core.task.ForceStopAppsTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppKillTask implements Callable {
    public final PhoneBoostActivity activity;

    public AppKillTask(PhoneBoostActivity phoneBoostActivity) {
        this.activity = phoneBoostActivity;
    }

    @Override
    public final Object call() {
        // The accessibility service is needed to force-stop apps
        if (ForceStopAccessibility.instance != null) {
            List items = this.activity.appItems;
            // The new list holds only the checked items, so later changes to appItems membership
            // do not alter what the task gets; with nothing checked the task still starts, with an
            // empty list.
            ArrayList checkedItems = new ArrayList();
            for (Object next : items) {
                if (((AppItem) next).checked) {
                    checkedItems.add(next);
                }
            }
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // behind them on the default serial executor.
            new ForceStopAppsTask(this.activity, checkedItems).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            DialogAskPermission.newInstance(Settings.ACTION_ACCESSIBILITY_SETTINGS, new AccessibilityPermissionCallback(this.activity)).show(this.activity.getSupportFragmentManager(), DialogAskPermission.class.getName());
        }
        return null;
    }
}
