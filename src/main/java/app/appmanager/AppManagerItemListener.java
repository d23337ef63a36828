/*
 * Opens DialogAppInfor for a tapped app in the app manager. It wraps the ApplicationInfo in an
 * AppItem with its label and does not set a dialog callback.
 */
package app.appmanager;

import android.content.pm.ApplicationInfo;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.appManager.AppManagerActivity;

import app.model.AppItem;
import app.panel.AppManagerPanel;

// AppManagerPanel item listener bound to AppManagerActivity.
public class AppManagerItemListener implements AppManagerPanel.ItemListener {
  public final AppManagerActivity activity;

  public AppManagerItemListener(AppManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(ApplicationInfo app) {
    DialogAppInfor dialog = new DialogAppInfor();
    // loadLabel resolves the label through the PackageManager; toString turns the CharSequence it
    // returns into the String that AppItem takes.
    dialog.app = new AppItem(app, app.loadLabel(activity.getPackageManager()).toString());
    dialog.show(activity.getSupportFragmentManager(), "");
  }
}
