package app.appmanager;

import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import app.task.AppListManager;

// AppListManager listener bound to AppManagerActivity.
public final class AppManagerListener implements AppListManager.AppListListener {
  /**
   * Activity this listener is bound to; set once.
   */
  public final AppManagerActivity activity;

  public AppManagerListener(AppManagerActivity activity) {
    this.activity = activity;
  }
}
