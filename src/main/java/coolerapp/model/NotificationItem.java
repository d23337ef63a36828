package coolerapp.model;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

/** A notification the cleaner took out of the status bar, with the label and icon of its app. */
public class NotificationItem {
    public String appName;
    public Drawable icon;
    public StatusBarNotification notification;
    public String packageName;

    public NotificationItem(String appName, Drawable icon, StatusBarNotification notification) {
        this.appName = appName;
        this.icon = icon;
        this.notification = notification;
        this.packageName = notification.getPackageName();
    }
}
