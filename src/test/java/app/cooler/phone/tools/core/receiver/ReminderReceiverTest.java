/*
 * Checks the reminder path end to end under Robolectric. A scheduled reminder alarm raises a
 * notification, and tapping it opens the function through the main screen and sets the next
 * reminder two hours on. A key without a screen starts nothing. The do-not-disturb window holds
 * reminders back while the service's own alarms stay in place.
 */
package app.cooler.phone.tools.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

import com.studio.coolmaster.coolerapp.cooling.service.ServiceManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;
import modules.tools.android.alarm.AlarmScheduler;

/**
 * Each test gets a fresh Robolectric application, so alarms and notifications start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this AlarmManager lists the scheduled alarms.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Test
    public void reminderNotificationOpensTheFunctionAndTheNextReminderIsSetTwoHoursOn() throws Exception {
        AlarmScheduler.scheduleAlarm(app, "alarm cpu cooler", 60_000);
        // Fires the alarm at once instead of waiting out the 60 000 ms delay.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Runs the main looper so work the receiver posted completes before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("CPU Cooler", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Read before the main screen opens, this is the reference point for the next reminder's
        // time.
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), opened.getComponent().getClassName());
        // The CPU cooler scan opens the boost screen with key 2 in its scan-type extra.
        assertEquals(ScreenFunctionType.CPU_COOLER.key, opened.getIntExtra(PhoneBoostActivity.EXTRA_SCAN_TYPE, 0));
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals("alarm cpu cooler", shadowOf(next.operation).getSavedIntent().getAction());
        // 7 200 000 ms is two hours; the 5000 ms slack absorbs the time between reading now and
        // setting the alarm.
        assertTrue(Math.abs(next.triggerAtTime - now - 7_200_000L) < 5000);
        // the service, started with the main screen, leaves that reminder where it is
        Robolectric.buildService(ServiceManager.class).create();
        assertTrue(shadowOf(alarms).getScheduledAlarms().contains(next));
    }

    @Test
    public void junkFilesHasNoScreenAndNoResult() {
        // Key 1 is JUNK_FILES, for which BaseActivity.openFunction has no case.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("alarm open funtion", ScreenFunctionType.JUNK_FILES.key)).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nor is any reminder set for it.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void theServiceStartsTheRemindersAndNoneShowsInTheDoNotDisturbWindow() throws Exception {
        Robolectric.buildService(ServiceManager.class).create();
        // Creating the service sets three reminder alarms.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());

        Calendar now = Calendar.getInstance();
        // Current time as HHMM, e.g. 14:35 gives 1435.
        int time = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        // The window runs one hour from now. The modulo wraps past midnight, so 23:30 gives 2330 +
        // 100 = 2430 and an end of 30, i.e. 00:30.
        AppUtils.preferences.edit().putBoolean("not dissturb enable", true)
                .putInt("not dissturb start", time).putInt("not dissturb end", (time + 100) % 2400).apply();
        // Called directly rather than through an alarm.
        new ReminderReceiver().onReceive(app, new Intent("alarm phone boost"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size()); // the service's own
        // The held-back reminder leaves the alarm count at three.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());

        AppUtils.preferences.edit().putBoolean("not dissturb enable", false).apply();
        new ReminderReceiver().onReceive(app, new Intent("alarm phone boost"));
        // With the window off, the same reminder adds one notification.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
