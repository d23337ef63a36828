package app.appmanager;

import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import app.panel.AppManagerPanel;

// AppManagerPanel item listener bound to AppManagerActivity.
public class AppManagerItemListener implements AppManagerPanel.ItemListener {
  /**
   * Activity this item listener is bound to; set once.
   */
  public final AppManagerActivity activity;

  public AppManagerItemListener(AppManagerActivity activity) {
    this.activity = activity;
  }
}
