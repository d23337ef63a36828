/*
 * Fills the notification-clean settings screen from the loaded apps. Each app goes into the
 * network list when its package matches an entry of ScreenFunction.networkPackages, ignoring case,
 * and into the third-party list otherwise. The saved packages then mark matching items as checked
 * and are counted per list. Each select-all switch is set from its count, and both adapters
 * refresh.
 */
package app.notification;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanSettingActivity;

import app.model.AppItem;
import app.task.AppLoader;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.utils.ScreenFunction;

import java.util.Iterator;
import java.util.List;

// Splits the loaded apps into network apps (package in ScreenFunction.networkPackages) and
// third-party apps, checks the saved packages, sets both select-all switches and refreshes
// both lists. The progress bar is hidden in every case.
public final class AppListLoadedListener implements AppLoader.AppLoadCallback {
  public final NotificationCleanSettingActivity activity;

  public AppListLoadedListener(NotificationCleanSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(List loadedApps) {
    NotificationCleanSettingActivity screen = this.activity;
    // Both lists are cleared first, so a second load replaces the items instead of adding
    // duplicates.
    screen.networkApps.clear();
    screen.thirdApps.clear();
    if (!loadedApps.isEmpty()) {
      Iterator<AppItem> it = loadedApps.iterator();
      while (it.hasNext()) {
        AppItem ai = it.next();
        String packageName = ai.appInfo.packageName;
        // This is a linear scan that stops at the first case-insensitive match; an app goes to
        // exactly one of the two lists.
        String[] networkPackages = ScreenFunction.networkPackages;
        int i = 0;
        int length = networkPackages.length;
        boolean matched = false;
        while (true) {
          if (i >= length) {
            break;
          } else if (networkPackages[i].equalsIgnoreCase(packageName)) {
            matched = true;
            break;
          } else {
            i++;
          }
        }
        (matched ? screen.networkApps : screen.thirdApps).add(ai);
      }
      // Sections are only shown here, never hidden.
      if (!screen.networkApps.isEmpty()) {
        screen.llNetworkApp.setVisibility(View.VISIBLE);
      }
      if (!screen.thirdApps.isEmpty()) {
        screen.llThirdApp.setVisibility(View.VISIBLE);
      }
      // These count the saved packages that found an item in each list; they drive the select-all
      // switches below.
      int networkChecked = 0;
      int thirdChecked = 0;
      // Each saved package is looked up in the network list first. The third-party list is
      // searched only if no network item matched. Either search stops at the first match, so one
      // saved package checks at most one item.
      for (String savedPackage : screen.selectedPackages) {
        Iterator<AppItem> it2 = screen.networkApps.iterator();
        while (true) {
          if (it2.hasNext()) {
            AppItem ai2 = it2.next();
            if (ai2.appInfo.packageName.equalsIgnoreCase(savedPackage)) {
              ai2.checked = true;
              networkChecked++;
              break;
            }
          } else {
            Iterator<AppItem> it3 = screen.thirdApps.iterator();
            while (true) {
              if (it3.hasNext()) {
                AppItem ai3 = it3.next();
                if (ai3.appInfo.packageName.equalsIgnoreCase(savedPackage)) {
                  ai3.checked = true;
                  thirdChecked++;
                  break;
                }
              } else {
                break;
              }
            }
            break;
          }
        }
      }
      // The switch is on when every network item was matched. Example: 3 network apps and 3
      // matching saved packages turns it on, and 2 of 3 turns it off. An empty list gives 0 == 0,
      // so the switch is also on.
      screen.swNetworkAll.setChecked(networkChecked == screen.networkApps.size());
      boolean allThirdChecked = true;
      if (thirdChecked != screen.thirdApps.size()) {
        allThirdChecked = false;
      }
      screen.swThirdAppAll.setChecked(allThirdChecked);
      // The clean toggle follows the stored setting from AppUtils, not the checked items.
      screen.setCleanEnabled(AppUtils.isNotificationCleanerEnabled());
      screen.networkAdapter.notifyDataSetChanged();
      screen.thirdAppAdapter.notifyDataSetChanged();
    }
    // The bar is hidden whether or not anything loaded.
    screen.progressBar.setVisibility(View.GONE);
  }
}
