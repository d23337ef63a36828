/*
 * Exercises the notification cleaner under Robolectric. It covers the guide shown without listener
 * access, the app-choice settings screen, NotificationListener cleaning chosen apps' notifications
 * into pendingNotifications, the list screen that reopens or swipes them away, and replacing
 * notifications while a hidden app is in the foreground. setUp makes AsyncTask work run inline and
 * installs three labelled packages. Tests that need the service call connect, then feed
 * notifications through post, which adds each one to the shadow listener and calls
 * onNotificationPosted directly. tearDown destroys the service and clears the static listener
 * instance and the dispatcher's listeners, so nothing carries over to the next test.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.service.NotificationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import coolerapp.event.bus.events.NotificationListEvent;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.EventListener;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set only by connect, so tearDown can destroy the service. It stays null in tests that never
     * connect, which is why tearDown checks it.
     */
    private ServiceController<NotificationListener> service;

    @Before
    public void setUp() {
        // Runs each AsyncTask command on the calling thread, so background loading in the screens
        // has finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // WhatsApp becomes the only network app the settings screen finds, while Chat and Game end
        // up in its third-party list.
        for (String[] a : new String[][]{{"com.whatsapp", "WhatsApp"}, {"com.example.chat", "Chat"}, {"com.example.game", "Game"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = a[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = a[0];
            // nonLocalizedLabel is the label the screens read; for example, Chat becomes a pending
            // notification's appName.
            info.applicationInfo.nonLocalizedLabel = new SpannedString(a[1]);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // instance is static, so it must be reset or a listener from one test would still be
        // reachable in the next.
        NotificationListener.instance = null;
        // The dispatcher is a singleton; listeners registered during a test, such as the capturing
        // one in the cleaning test, would otherwise keep receiving events in later tests.
        EventDispatcher.getInstance().listeners.clear();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds MainActivity with the data open function extra, then drains started intents until one
     * names a component. Implicit intents, whose component is null, are skipped. Returns null if
     * the queue runs out first.
     */
    private Intent openFromMain(int key) {
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data open function", key)).setup();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() == null) { }
        return next;
    }

    /**
     * Creates the service and calls onListenerConnected by hand. idle(0) runs whatever the
     * connection posted to the main looper before the listener is used.
     */
    private NotificationListener connect() {
        service = Robolectric.buildService(NotificationListener.class).create();
        service.get().onListenerConnected();
        idle(0);
        return service.get();
    }

    /** Puts a notification into the status bar and tells the listener about it. */
    private StatusBarNotification post(NotificationListener listener, String pkg, int id, CharSequence title) {
        // The PendingIntent uses id as its request code and carries id as an extra, so each
        // notification gets its own intent and the list-tap test can tell which one was opened.
        Notification n = new NotificationCompat.Builder(app, "c").setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText("text " + id)
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW).putExtra("id", id), 0)).build();
        // addActiveNotification returns the key; the loop picks the matching
        // StatusBarNotification, so the listener is handed the same object that
        // getActiveNotifications reports. sbn stays null if no key matches.
        String key = shadowOf(listener).addActiveNotification(pkg, id, n);
        StatusBarNotification sbn = null;
        for (StatusBarNotification s : listener.getActiveNotifications()) {
            if (s.getKey().equals(key)) sbn = s;
        }
        // idle(0) after the callback lets work the listener posted, such as the summary
        // notification, run before the caller asserts.
        listener.onNotificationPosted(sbn);
        idle(0);
        return sbn;
    }

    /**
     * Enables the cleaner and stores app as the single chosen package.
     */
    private void cleanerOn(String app) {
        AppUtils.setNotificationCleanerEnabled(true);
        AppUtils.setAppList(AppUtils.CLEAN_NOTIFICATION_APPS, Collections.singleton(app));
    }

    @Test
    public void withoutAccessTheGuideAnimatesAndOpensSettingsOnceAccessIsGranted() {
        // With listener access missing, this key routes to the guide. The last line of the test
        // shows the same key opening NotificationCleanActivity once access is granted.
        Intent guide = openFromMain(7);
        assertEquals(NotificationCleanGuildActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<NotificationCleanGuildActivity> controller = Robolectric.buildActivity(NotificationCleanGuildActivity.class, guide).setup();
        NotificationCleanGuildActivity activity = controller.get();
        // Two seconds lets the guide animation reach its end state: items faded and scaled in, and
        // the label faded back out.
        idle(2000);
        assertEquals(1f, activity.mIvItem3.getAlpha(), 0.01f);
        assertEquals(1f, activity.mLayoutItem0.getScaleX(), 0.01f);
        assertEquals(0f, activity.mTvLabel.getAlpha(), 0.01f);
        assertEquals(1f, activity.mIvStart13.getAlpha(), 0.01f);

        activity.findViewById(R.id.tv_guild_enable).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Pausing and then resuming mimics coming back from system settings. On resume the guide
        // finds the component in enabled_notification_listeners, starts the settings screen and
        // finishes.
        controller.pause();
        // The secure setting lists the flattened names of granted listener components, so writing
        // this app's listener grants access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        controller.resume();
        assertEquals(NotificationCleanSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        assertEquals(NotificationCleanActivity.class.getName(), openFromMain(7).getComponent().getClassName());
    }

    @Test
    public void settingsSplitNetworkAppsCheckSavedOnesAndSaveEveryChoice() {
        // Chat is saved beforehand, so it appears checked first among the two third-party apps,
        // and neither select-all switch is on.
        AppUtils.setAppList(AppUtils.CLEAN_NOTIFICATION_APPS, Collections.singleton("com.example.chat"));
        NotificationCleanSettingActivity activity = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        idle(100);
        assertEquals(1, activity.networkApps.size());
        assertEquals("WhatsApp", activity.networkApps.get(0).getName());
        assertEquals(2, activity.thirdApps.size());
        assertTrue(activity.thirdApps.get(0).checked);
        assertFalse(activity.swNetworkAll.isChecked());
        assertFalse(activity.swThirdAppAll.isChecked());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.llNetworkApp.getVisibility());

        RecyclerView network = activity.findViewById(R.id.rcv_network_app);
        // WhatsApp is the only network app, so checking it checks the whole group. The network
        // switch turns on, and com.whatsapp is added to the saved set.
        network.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.swNetworkAll.isChecked());
        assertEquals(new HashSet<>(Arrays.asList("com.whatsapp", "com.example.chat")), AppUtils.getAppList(AppUtils.CLEAN_NOTIFICATION_APPS));

        // Select-all for third-party apps checks Game too and saves it, giving three stored apps:
        // WhatsApp, Chat and Game.
        activity.swThirdAppAll.performClick();
        assertTrue(activity.thirdApps.get(1).checked);
        assertEquals(3, AppUtils.getCleanNotificationApps().size());
        // Idling lets the third-party list lay out its rows before row 1 is looked up.
        idle(100);
        RecyclerView third = activity.findViewById(R.id.rcv_third_app);
        // Unchecking row 1 (Game) turns the select-all switch back off and removes Game from the
        // saved set.
        third.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(activity.swThirdAppAll.isChecked());
        assertEquals(new HashSet<>(Arrays.asList("com.whatsapp", "com.example.chat")), AppUtils.getAppList(AppUtils.CLEAN_NOTIFICATION_APPS));

        assertFalse(activity.swCleanNotification.isChecked());
        // The master switch saves its state right away, so isNotificationCleanerEnabled reads true
        // with no further step.
        activity.swCleanNotification.performClick();
        assertTrue(AppUtils.isNotificationCleanerEnabled());
    }

    @Test
    public void listenerCleansChosenAppsNewestFirstAndShowsTheSummary() {
        // Only Chat is chosen, so Game's notification must stay in the status bar.
        cleanerOn("com.example.chat");
        final List<Object> events = new ArrayList<>();
        EventDispatcher.getInstance().listeners.add(new EventListener() {
            @Override
            public void onEvent(Object event) {
                events.add(event);
            }
        });
        NotificationListener listener = connect();
        // Chat 1 and Chat 3 are cleaned and Game 2 stays active. pendingNotifications keeps the
        // newest first, so index 0 is id 3 and index 1 is the older Chat entry.
        post(listener, "com.example.chat", 1, "first");
        post(listener, "com.example.game", 2, "kept");
        post(listener, "com.example.chat", 3, "second");

        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.game", listener.getActiveNotifications()[0].getPackageName());
        assertEquals(2, listener.pendingNotifications.size());
        assertEquals(3, listener.pendingNotifications.get(0).notification.getId());
        assertEquals("Chat", listener.pendingNotifications.get(1).appName);
        assertTrue(events.get(events.size() - 1) instanceof NotificationListEvent);
        // The summary is posted under id 10002, and its title gives the count of cleaned
        // notifications, here 2.
        Notification summary = shadowOf(manager).getNotification(10002);
        assertEquals("2 notifications cleaned", summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // With notify cleaned off, cleaning still records the notification (3 pending) but posts
        // no summary. cancelAll clears the old summary first, so a size of 0 proves nothing was
        // posted again.
        AppUtils.preferences.edit().putBoolean("notify cleaned", false).apply();
        manager.cancelAll();
        post(listener, "com.example.chat", 4, "third");
        assertEquals(3, listener.pendingNotifications.size());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void listTapOpensANotificationSwipeRemovesOneAndTheSummaryStaysGone() {
        cleanerOn("com.example.chat");
        NotificationListener listener = connect();
        post(listener, "com.example.chat", 1, "first");
        post(listener, "com.example.chat", 2, "second");
        // The summary is cancelled here, and the null check after the list screen opens shows that
        // opening the screen does not post it again.
        manager.cancelAll();
        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        idle(0);
        assertEquals(null, shadowOf(manager).getNotification(10002));
        RecyclerView list = activity.findViewById(R.id.rcv_notification);
        assertEquals(2, list.getAdapter().getItemCount());

        shadowOf(app).clearNextStartedActivities();
        // Row 0 is the newest, id 2. Tapping it sends that notification's content intent (extra id
        // 2) and drops it from pendingNotifications, leaving 1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));
        assertEquals(1, listener.pendingNotifications.size());

        // A notification posted while the screen is open shows up in the list: 2 rows again, with
        // id 3 on top.
        post(listener, "com.example.chat", 3, "third");
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // Simulates a rightward swipe on row 0: down at x 10, ten moves of 60 px each to x 610,
        // then up at 110 ms. idle(1000) lets the dismissal finish, leaving only id 1.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 610, y, 0));
        idle(1000);
        assertEquals(1, listener.pendingNotifications.size());
        assertEquals(1, listener.pendingNotifications.get(0).notification.getId());
        // One item is still listed, so the empty-state text stays hidden.
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
    }

    @Test
    public void withTheCleanerOffANotificationOverAHiddenAppIsReplacedByThePlainOne() throws Exception {
        // The cleaner is left off. Hiding is enabled, with Game as the app whose foreground use
        // triggers it.
        AppUtils.preferences.edit().putBoolean("hide notification", true).apply();
        AppUtils.setAppList(AppUtils.HIDDEN_NOTIFICATION_APPS, Collections.singleton("com.example.game"));
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // A resume event for Game stamped now makes Game the foreground app the listener finds.
        shadowOf(usage).addEvent("com.example.game", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        NotificationListener listener = connect();
        // lastForegroundPackage is updated asynchronously, so the loop polls up to 200 times at 10
        // ms (about 2 s) until it reads Game.
        for (int i = 0; i < 200 && !listener.lastForegroundPackage.equals("com.example.game"); i++) {
            Thread.sleep(10);
        }
        // A notification from the foreground app itself is not covered, so no 10001 is posted.
        post(listener, "com.example.game", 1, "own");
        assertEquals(null, shadowOf(manager).getNotification(10001));

        // Chat's notification, arriving while Game is in front, is covered by notification 10001,
        // which uses the hide icon and layout and reuses Chat's content intent. The original stays
        // active, giving 2 active notifications.
        StatusBarNotification sbn = post(listener, "com.example.chat", 2, "hello");
        Notification hide = shadowOf(manager).getNotification(10001);
        assertEquals(R.drawable.ic_notifi_small_hide, hide.getSmallIcon().getResId());
        assertEquals(sbn.getNotification().contentIntent, hide.contentIntent);
        assertEquals(R.layout.layout_notification_hide_normal, hide.contentView.getLayoutId());
        assertEquals(2, listener.getActiveNotifications().length);
        // After 3 s the covering notification 10001 has been cancelled.
        idle(3000);
        assertEquals(null, shadowOf(manager).getNotification(10001));
        // A styled SpannedString title still produces a cover with the normal hide layout.
        post(listener, "com.example.chat", 3, new SpannedString("styled"));
        assertEquals(R.layout.layout_notification_hide_normal, shadowOf(manager).getNotification(10001).contentView.getLayoutId());
    }
}
