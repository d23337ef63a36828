/*
 * Receives the AppListManager result and moves it onto the UI thread, where AppGroupLoader builds
 * the app groups.
 */
package app.appmanager;

import android.content.pm.ApplicationInfo;

import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import app.task.AppListManager;

import java.util.List;

// AppListManager listener bound to AppManagerActivity.
public final class AppManagerListener implements AppListManager.AppListListener {
  public final AppManagerActivity activity;

  public AppManagerListener(AppManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAppsLoaded(List<ApplicationInfo> apps) {
    // runOnUiThread runs the loader at once if already on the UI thread and otherwise posts it
    // there; AppGroupLoader changes views, so it must run on that thread.
    activity.runOnUiThread(new AppGroupLoader(activity, apps));
  }
}
