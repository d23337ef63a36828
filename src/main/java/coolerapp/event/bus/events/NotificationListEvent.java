package coolerapp.event.bus.events;

import java.util.List;

import coolerapp.model.NotificationItem;

/** Posted by the notification listener when its list of cleaned notifications changes. */
public class NotificationListEvent {
    public final List<NotificationItem> notifications;

    public NotificationListEvent(List<NotificationItem> notifications) {
        this.notifications = notifications;
    }
}
