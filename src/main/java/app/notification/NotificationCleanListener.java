package app.notification;

import com.studio.coolmaster.coolerapp.cooling.adapter.NotificationCleanAdapter;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

// NotificationCleanAdapter listener bound to NotificationCleanActivity.
public final class NotificationCleanListener implements NotificationCleanAdapter.Listener {
  /**
   * Activity this adapter listener is bound to; set once in the constructor.
   */
  public final NotificationCleanActivity activity;

  public NotificationCleanListener(NotificationCleanActivity activity) { this.activity = activity; }
}
