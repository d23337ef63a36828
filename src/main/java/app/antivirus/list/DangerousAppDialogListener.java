package app.antivirus.list;

import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppDangerousFragment;

import app.model.AppItem;

// DialogAppInfor callback bound to ListAppDangerousFragment.
public final class DangerousAppDialogListener implements DialogAppInfor.Callback {
  /**
   * Fragment this dialog callback is bound to; set once in the constructor.
   */
  public final ListAppDangerousFragment fragment;

  public DangerousAppDialogListener(ListAppDangerousFragment fragment) { this.fragment = fragment; }

  @Override
  public void onUninstall(AppItem app) {
    // The dialog was opened for the row at selectedPosition.
    fragment.uninstall(fragment.selectedPosition);
  }
}
