/*
 * Watches the status bar and acts in one of two modes set by preferences. In cleaner mode,
 * notifications from apps on the clean list are cancelled and stored in pendingNotifications as
 * NotificationItem with the app's label and icon, and a NotificationListEvent is posted. A full
 * rescan through ActiveNotificationsTask runs on connect and whenever that list is empty.
 * Otherwise, with "hide notification" set, a Timer reads usage events every 2 seconds to track
 * lastForegroundPackage. A notification from another app that arrives while a hidden-list app is
 * in front is copied into a notification with id 10001.
 */
package com.studio.coolmaster.coolerapp.cooling.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.studio.coolmaster.coolerapp.cooling.R;

import coolerapp.model.NotificationItem;
import coolerapp.notification.Analytics;
import coolerapp.util.AppUtils;
import coolerapp.event.bus.events.NotificationListEvent;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationListener extends NotificationListenerService {

    public ActivityManager mActivityManager;
    public PackageManager packageManager;
    /**
     * Package of the latest ACTIVITY_RESUMED event the timer saw; starts empty and is only
     * replaced by a non-empty name, so it keeps the last known value when no events arrive.
     * Written on the Timer thread, read in onNotificationPosted.
     */
    public String lastForegroundPackage = "";
    public Timer timer;
    /**
     * Null until the listener first connects.
     */
    public static NotificationListener instance;
    /**
     * Cleaned notifications, newest first when they arrive one at a time; subscribers get this
     * same list object through NotificationListEvent.
     */
    public List<NotificationItem> pendingNotifications = new ArrayList<NotificationItem>();

    /**
     * Cancels each given notification, then rebuilds pendingNotifications. Empty input does
     * nothing, not even post an event. If exactly one item results, it is treated as an update:
     * entries with the same notification id are removed and the item goes to the front. Any other
     * count, including zero after every lookup failed, replaces the whole list. Example: pending
     * holds ids [5, 7] and id 7 arrives again, so the list becomes [7, 5].
     */
    public void updateNotifications(List<StatusBarNotification> notifications) {
        if (notifications.size() > 0) {
            List<NotificationItem> items = new ArrayList<>();
            for (StatusBarNotification sbn : notifications) {
                // Cancelled before the package lookup, so a notification whose package cannot be
                // found is still removed but never reaches the list.
                this.cancelNotification(sbn.getKey());

                try {
                    PackageManager pm = this.packageManager;
                    String label = pm.getApplicationLabel(pm.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA)).toString();
                    Drawable icon = pm.getApplicationIcon(pm.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA));
                    items.add(new NotificationItem(label, icon, sbn));
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            if (items.size() == 1) {
                NotificationItem item = items.get(0);

                // Walks backwards so that removing an index does not skip the entry that shifts
                // into its place.
                for (int index = this.pendingNotifications.size() - 1; index >= 0; --index) {
                    // Only the notification id is compared, so equal ids from different packages
                    // also match.
                    if (this.pendingNotifications.get(index).notification.getId() == item.notification.getId()) {
                        this.pendingNotifications.remove(index);
                    }
                }

                this.pendingNotifications.add(0, item);
            } else {
                this.pendingNotifications.clear();
                this.pendingNotifications.addAll(items);
            }

            if (AppUtils.isNotifyCleanedEnabled()) {
                // Passes the first raw notification and the total pending count.
                Analytics.getInstance().showCleanedNotification(notifications.get(0), this.pendingNotifications.size());
            }

            // Also posted when items came out empty, so subscribers see the cleared list.
            EventDispatcher.getInstance().post(new NotificationListEvent(this.pendingNotifications));
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // packageManager must be set before any scan, because updateNotifications reads it.
        this.packageManager = this.getPackageManager();
        instance = this;
        this.fetchActiveNotifications();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications from this app itself, including the 10001 copy, are ignored in both modes.
        if (!this.getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
            if (AppUtils.isNotificationCleanerEnabled()) {
                // An empty list triggers a full rescan instead of handling only this notification;
                // the rescan includes this one, since it is already active.
                if (this.pendingNotifications.isEmpty()) {
                    this.fetchActiveNotifications();
                } else {
                    ArrayList<StatusBarNotification> posted = new ArrayList<>();
                    posted.add(sbn);
                    if (this.isPackageAllowed(sbn.getPackageName())) {
                        this.updateNotifications(posted);
                    }
                }
            } else {
                if (AppUtils.preferences.getBoolean("hide notification", false)) {
                    boolean shouldHide = false;
                    String packageName = sbn.getPackageName();
                    List<String> hiddenApps = AppUtils.getHiddenNotificationApps();
                    if (hiddenApps != null) {
                        try {
                            if (!hiddenApps.isEmpty()) {
                                Iterator<String> iterator = hiddenApps.iterator();
                                while (iterator.hasNext()) {
                                    // Hides only when the foreground app is on the hidden list and
                                    // the new notification comes from another app. Example: with
                                    // "a.game" in front and listed, a message from "b.chat" is
                                    // hidden, but one from "a.game" is not.
                                    if (iterator.next().equals(this.lastForegroundPackage) && !packageName.equals(this.lastForegroundPackage)) {
                                        shouldHide = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    if (shouldHide) {
                        Analytics.getInstance();
                        Context ctx = this;

                        try {
                            CharSequence title = sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TITLE);
                            CharSequence text = sbn.getNotification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT);
                            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder;
                            if (Build.VERSION.SDK_INT >= 26) {
                                // The channel id is the app name.
                                // Creating an existing channel again does not add a second one.
                                NotificationChannel channel = new NotificationChannel(ctx.getString(R.string.app_name), "message", NotificationManager.IMPORTANCE_DEFAULT);
                                channel.enableVibration(true);
                                notificationManager.createNotificationChannel(channel);
                                builder = new NotificationCompat.Builder(ctx, ctx.getString(R.string.app_name));
                            } else {
                                builder = new NotificationCompat.Builder(ctx, null);
                            }

                            RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.layout_notification_hide_normal);
                            views.setImageViewBitmap(R.id.icon_iv, AppUtils.getAppIconBitmap(ctx, sbn.getPackageName()));
                            views.setTextViewText(R.id.title_tv, title);
                            views.setTextViewText(R.id.content_tv, text);
                            // Reuses the source notification's content intent, so tapping the copy
                            // opens the same target.
                            builder.setContentIntent(sbn.getNotification().contentIntent);
                            builder.setContent(views);
                            builder.setSmallIcon(R.drawable.ic_notifi_small_hide);
                            builder.setOngoing(false);
                            builder.setAutoCancel(true);
                            builder.setPriority(NotificationCompat.PRIORITY_MAX);
                            builder.setTicker("");
                            // The fixed id means each new copy replaces the previous one instead
                            // of stacking.
                            notificationManager.notify(10001, builder.build());
                        } catch (Exception ex) {
                        }

                        Analytics.getInstance().cancelNotification(10001);
                    }
                }
            }
        }
    }

    /**
     * True only when the clean list is non-null, non-empty and contains the package, compared
     * ignoring case; null, empty, no match or any exception give false.
     */
    public boolean isPackageAllowed(String packageName) {
        try {
            List<String> allowedApps = AppUtils.getCleanNotificationApps();
            if (allowedApps != null) {
                if (allowedApps.isEmpty()) {
                    return false;
                }
                for (String allowed : allowedApps) {
                    if (allowed.equalsIgnoreCase(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * onPreExecute clears pendingNotifications on the calling thread before the background fetch
     * begins.
     */
    public void fetchActiveNotifications() {
        (new ActiveNotificationsTask()).execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        this.timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //设置定时任务
                String foregroundPackage = "";
                long ts = System.currentTimeMillis();

                // Below API 22 no manager is fetched, foregroundPackage stays empty and
                // lastForegroundPackage never changes.
                UsageStatsManager usageStatsManager = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) ? (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE) : null;
                if (usageStatsManager != null) {
                    UsageEvents.Event event = new UsageEvents.Event();
                    // Looks back 10 seconds; later events overwrite foregroundPackage, so the last
                    // ACTIVITY_RESUMED event in that window wins.
                    UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 10000, ts);
                    while (usageEvents.hasNextEvent()) {
                        usageEvents.getNextEvent(event);
                        int eventType = event.getEventType();
                        if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            foregroundPackage = event.getPackageName();
                        }
                    }
                }
                // Turns a null package name into "", so the checks below treat it as no event.
                if (TextUtils.isEmpty(foregroundPackage)) {
                    foregroundPackage = "";
                }

                if (foregroundPackage != null && !foregroundPackage.equals("")) {
                    if (!lastForegroundPackage.equals(foregroundPackage)) {
                        lastForegroundPackage = foregroundPackage;
                    }
                }
            }
        }, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops the polling thread so it does not outlive the service.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Reads the active notifications off the main thread, then filters them and passes them to
     * updateNotifications on the main thread.
     */
    public class ActiveNotificationsTask extends AsyncTask<Void, Void, StatusBarNotification[]> {

        @Override
        public StatusBarNotification[] doInBackground(Void... params) {
            return NotificationListener.this.getActiveNotifications();
        }

        @Override
        public void onPostExecute(StatusBarNotification[] notifications) {
            super.onPostExecute(notifications);
            // An empty result posts no event; pendingNotifications stays as onPreExecute left it,
            // empty.
            if (notifications.length != 0) {
                ArrayList<StatusBarNotification> allowed = new ArrayList<>();
                // With the cleaner off, nothing is cancelled, although the list was still cleared.
                if (AppUtils.isNotificationCleanerEnabled()) {

                    for (StatusBarNotification sbn : notifications) {
                        // Keeps notifications from allowed packages, excluding this app's own.
                        if (NotificationListener.this.isPackageAllowed(sbn.getPackageName()) && !NotificationListener.this.getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
                            allowed.add(sbn);
                        }
                    }

                    // If nothing passed the filter, updateNotifications receives an empty list and
                    // returns without an event.
                    NotificationListener.this.updateNotifications(allowed);
                }

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Starting from an empty list means a single match is simply added, and an empty
            // result leaves the list empty, so the next posted notification triggers another
            // rescan.
            NotificationListener.this.pendingNotifications.clear();
        }
    }
}
