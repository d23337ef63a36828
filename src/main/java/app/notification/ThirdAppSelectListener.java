package app.notification;

import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanSettingActivity;

import app.model.AppItem;

import java.util.Iterator;

// Item toggle in the third-party app list: unchecking an item turns the select-all switch off;
// checking one turns it on only when every item is checked.
public final class ThirdAppSelectListener implements AppSelectAdapter.OnItemClickListener {
  public final NotificationCleanSettingActivity activity;

  public ThirdAppSelectListener(NotificationCleanSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position) {
    NotificationCleanSettingActivity screen = this.activity;
    boolean allOn;
    // Throws if the position is outside thirdApps.
    if (screen.thirdApps.get(position).checked) {
      allOn = true;
      Iterator<AppItem> iterator = screen.thirdApps.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          // Reached only when every item is checked, so allOn is always true here.
          screen.swThirdAppAll.setChecked(allOn);
          return;
        }
        // One unchecked item ends the scan, and the switch is left as it is.
        if (!iterator.next().checked) {
          break;
        }
      }
    } else {
      // Unchecking any item always turns select-all off.
      screen.swThirdAppAll.setChecked(false);
    }
  }
}
