/*
 * Runs on the UI thread with the apps loaded for AppManagerActivity. It walks the list twice. The
 * first pass builds a type 0 user group of apps AppUtils.isUserApp accepts, minus this app's own
 * package. The second builds a type 1 system group of apps it rejects. Both groups go into the
 * activity's group list. The adapter is then refreshed and group 0 is toggled, and the progress
 * bar is hidden whatever the list held.
 */
package app.appmanager;

import android.content.pm.ApplicationInfo;
import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import app.model.AppGroup;
import coolerapp.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Builds the two app groups for AppManagerActivity from the loaded apps: a user group
// (user apps except this one) and a system group (apps AppUtils.isUserApp rejects).
// Then refreshes the list, toggles the first group and hides the progress bar.
public final class AppGroupLoader implements Runnable {
  public final AppManagerActivity activity;
  public final List apps;

  public AppGroupLoader(AppManagerActivity activity, List apps) {
    this.activity = activity;
    this.apps = apps;
  }

  @Override
  public final void run() {
    AppManagerActivity activity = this.activity;
    List appList = this.apps;
    // An empty list adds no groups and changes no expansion state; only the progress bar is
    // hidden.
    if (appList.size() != 0) {
      AppGroup group = new AppGroup();
      group.title = activity.getString(R.string.user_app);
      group.type = 0;
      int userCount = 0;
      ArrayList<ApplicationInfo> userApps = new ArrayList<ApplicationInfo>();
      Iterator<ApplicationInfo> it = ((List<ApplicationInfo>) appList).iterator();
      while (it.hasNext()) {
        ApplicationInfo app = it.next();
        // The package comparison is exact and case-sensitive. Example: 10 apps, 7 accepted as user
        // apps, one of them this app, and 3 rejected gives a user count of 6 and a system count of
        // 3.
        if (AppUtils.isUserApp(app) && !app.packageName.equals(activity.getPackageName())) {
          userCount++;
          userApps.add(app);
        }
      }
      group.apps = userApps;
      group.count = userCount;
      // The user group is added first, so within this batch it sits before the system group; the
      // toggle below acts on index 0.
      activity.groups.add(group);
      AppGroup group2 = new AppGroup();
      group2.title = activity.getString(R.string.system_app);
      group2.type = 1;
      int systemCount = 0;
      ArrayList<ApplicationInfo> systemApps = new ArrayList<ApplicationInfo>();
      Iterator<ApplicationInfo> it2 = ((List<ApplicationInfo>) appList).iterator();
      while (it2.hasNext()) {
        ApplicationInfo app = it2.next();
        if (!AppUtils.isUserApp(app)) {
          systemCount++;
          systemApps.add(app);
        }
      }
      group2.apps = systemApps;
      group2.count = systemCount;
      activity.groups.add(group2);
      activity.adapter.notifyDataSetChanged();
      // Group 0 is collapsed if it is already expanded and expanded otherwise, so running this
      // again flips its state.
      boolean hasGroupExpanded = activity.mRecyclerView.isGroupExpanded(0);
      if (hasGroupExpanded) {
        activity.mRecyclerView.collapse(0);
      } else {
        activity.mRecyclerView.expand(0);
      }
    }
    activity.progressBar.setVisibility(View.GONE);
  }
}
