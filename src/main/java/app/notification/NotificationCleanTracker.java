package app.notification;

import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

import coolerapp.notification.Analytics;
import coolerapp.util.AppUtils;

// When AppUtils allows it, passes the first item's package and the item count to Analytics.
public final class NotificationCleanTracker implements Runnable {
  public final NotificationCleanActivity activity;

  public NotificationCleanTracker(NotificationCleanActivity activity) { this.activity = activity; }

  @Override
  public final void run() {
    NotificationCleanActivity screen = this.activity;
    if (AppUtils.isNotifyCleanedEnabled()) {
      // get(0) throws on an empty list. Post this only when at least one notification exists.
      Analytics.getInstance().log(screen.notifications.get(0).packageName, screen.notifications.size());
    }
  }
}
