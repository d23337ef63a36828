package coolerapp.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification.NotificationCleanActivity;

import coolerapp.util.AppUtils;

/**
 * Records what the user does with the app's reminders and cleaned notifications.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    /** Id of the "N cleaned" summary; 10000 is the service's, 10001 the hidden-notification one. */
    public static final int CLEANED_NOTIFICATION_ID = 10002;
    /** How long a notification posted in place of a hidden one stays before it is cancelled. */
    public static final long HIDE_NOTIFICATION_TIME = 3000;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Called once by the application with its context. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void logEvent(int event) {
        Log.i("Analytics", "event " + event);
    }

    /** Records how many cleaned notifications the list holds and the app of the latest. */
    public void log(String packageName, int count) {
        Log.i("Analytics", "cleaned " + count + " " + packageName);
    }

    /** Shows "N notifications cleaned" with the icon of the app that sent the latest one. */
    public void showCleanedNotification(StatusBarNotification notification, int count) {
        String packageName = notification.getPackageName();
        String channelId = context.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "message", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, NotificationCleanActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(CLEANED_NOTIFICATION_ID, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(AppUtils.getAppIconBitmap(context, packageName))
                .setContentTitle(context.getResources().getQuantityString(R.plurals.notif_cleaned, count, count))
                .setContentText(context.getString(R.string.notif_cleaned_tap))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** Cancels one of the app's notifications once it has been shown for HIDE_NOTIFICATION_TIME. */
    public void cancelNotification(final int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
            }
        }, HIDE_NOTIFICATION_TIME);
    }
}
