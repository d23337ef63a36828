/*
 * Foreground service that shows a low-importance notification opening MainActivity and makes sure
 * the three reminder alarms are pending. While it runs, it also watches package installs and
 * removals. onStartCommand returns START_STICKY, so the system restarts the service after killing
 * it, and onCreate then does all of this again. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.studio.coolmaster.coolerapp.cooling.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.ScanAppInstallActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.ScanAppUninstallActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

import coolerapp.util.AppUtils;
import modules.tools.android.alarm.AlarmScheduler;

/**
 * The app's long-running service, started by MainActivity; it runs in the foreground with a
 * notification that opens the app.
 */
public class ServiceManager extends Service {
    /**
     * The id the foreground notification is posted under; another notification posted with this id
     * would replace it.
     */
    public static final int NOTIFICATION_ID = 10000;

    /** Scans an app that was just installed, and the leftovers of one that was just removed. */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An app update sends its removed and added broadcasts with EXTRA_REPLACING set to
            // true, and these are skipped so that an update opens no scan.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            // Any action other than ADDED, which under this filter means REMOVED, opens the
            // uninstall screen.
            Class<?> screen = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                    ? ScanAppInstallActivity.class : ScanAppUninstallActivity.class;
            // The package name is the scheme-specific part of the package: URI, and NEW_TASK is
            // required to start an activity from a service.
            startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(ScanAppInstallActivity.EXTRA_PACKAGE, intent.getData().getSchemeSpecificPart()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        String channelId = getString(R.string.app_name);
        // Notification channels exist only from API 26, and on earlier versions the channel id
        // given to the builder is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_running))
                .setContentIntent(contentIntent)
                .build();
        // Posts the notification and moves the service to the foreground as soon as it is created.
        startForeground(NOTIFICATION_ID, notification);

        // Each reminder not pending starts from here; a tapped one schedules its next (MainActivity).
        long delay = AppUtils.preferences.getLong("next alarm delay", 7200000L);
        // Example: with the default delay of 7200000 ms, boost is due in two hours, CPU in four
        // and battery in six. An alarm that is already pending keeps its time.
        if (!AlarmScheduler.isScheduled(this, "alarm phone boost"))
            AlarmScheduler.scheduleAlarm(this, "alarm phone boost", delay);
        if (!AlarmScheduler.isScheduled(this, "alarm cpu cooler"))
            AlarmScheduler.scheduleAlarm(this, "alarm cpu cooler", 2 * delay);
        if (!AlarmScheduler.isScheduled(this, "alarm battery save"))
            AlarmScheduler.scheduleAlarm(this, "alarm battery save", 3 * delay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // not match them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, and onCreate then
        // reschedules and re-registers.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
