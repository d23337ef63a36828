/*
 * Handles a tap on an item in the notification-clean list: the item is removed, and its
 * notification's content intent is sent if it has one.
 */
package app.notification;

import android.app.PendingIntent;

import com.studio.coolmaster.coolerapp.cooling.adapter.NotificationCleanAdapter;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

// NotificationCleanAdapter listener bound to NotificationCleanActivity.
public final class NotificationCleanListener implements NotificationCleanAdapter.Listener {
  public final NotificationCleanActivity activity;

  public NotificationCleanListener(NotificationCleanActivity activity) { this.activity = activity; }

  // A tapped notification opens what it would have opened and leaves the list.
  @Override
  public void onItemClick(int position) {
    // The intent is read before removeNotification, since the removal changes which entry sits at
    // this position.
    PendingIntent contentIntent = this.activity.notifications.get(position).notification.getNotification().contentIntent;
    this.activity.removeNotification(position);
    // A notification without a content intent is only removed.
    if (contentIntent != null) {
      try {
        contentIntent.send();
      } catch (PendingIntent.CanceledException e) {
        // A PendingIntent cancelled by its owner throws CanceledException; the stack trace is
        // printed and the tap's removal stays in place.
        e.printStackTrace();
      }
    }
  }
}
