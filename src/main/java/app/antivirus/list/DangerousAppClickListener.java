/*
 * Reacts to a row click in the dangerous-app list. It records the row in the fragment and opens
 * DialogAppInfor for that app. The dialog's callback is a DangerousAppDialogListener, which later
 * uninstalls the row stored in selectedPosition.
 */
package app.antivirus.list;

import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppDangerousFragment;

import app.model.AppItem;

// Item click on the dangerous-app list: remembers the position and shows DialogAppInfor
// for the clicked app.
public final class DangerousAppClickListener implements AppSelectAdapter.OnItemClickListener {
  public final ListAppDangerousFragment fragment;

  public DangerousAppClickListener(ListAppDangerousFragment fragment) { this.fragment = fragment; }

  @Override
  public final void onItemClick(int position) {
    ListAppDangerousFragment host = this.fragment;
    // selectedPosition must be set before the dialog opens, because
    // DangerousAppDialogListener.onUninstall uses this field, not the app it receives.
    host.selectedPosition = position;
    // position must be a valid index into apps, or get throws IndexOutOfBoundsException.
    AppItem data = host.apps.get(position);
    DangerousAppDialogListener listener = new DangerousAppDialogListener(host);
    DialogAppInfor dialogInfo = new DialogAppInfor();
    dialogInfo.app = data;
    dialogInfo.callback = listener;
    dialogInfo.show(host.getParentFragmentManager(), "");
  }
}
