/*
 * Turns a reminder alarm into a notification: the action picks the function and its text, quiet
 * hours push the alarm back instead, and otherwise a notification opens MainActivity with the
 * function's key. Notification ids and request codes are derived from that key, so each function
 * keeps one notification of its own.
 */
package app.cooler.phone.tools.core.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;

import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.utils.ScreenFunction;
import modules.tools.android.alarm.AlarmScheduler;

/**
 * Fired by the reminder alarms (AlarmScheduler): posts a notification suggesting the function;
 * its tap opens the main screen with "alarm open funtion", which opens the function and schedules
 * the next reminder.
 */
public class ReminderReceiver extends BroadcastReceiver {
    /**
     * Alarms must be scheduled with one of these actions; any other action returns without effect.
     */
    public static final String ALARM_PHONE_BOOST = "alarm phone boost";
    public static final String ALARM_CPU_COOLER = "alarm cpu cooler";
    public static final String ALARM_BATTERY_SAVE = "alarm battery save";
    private static final int NOTIFICATION_ID = 10100;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ScreenFunction.ScreenFunctionType function;
        int text;
        if (ALARM_PHONE_BOOST.equals(action)) {
            function = ScreenFunction.ScreenFunctionType.PHONE_BOOST;
            text = R.string.reminder_phone_boost;
        } else if (ALARM_CPU_COOLER.equals(action)) {
            function = ScreenFunction.ScreenFunctionType.CPU_COOLER;
            text = R.string.reminder_cpu_cooler;
        } else if (ALARM_BATTERY_SAVE.equals(action)) {
            function = ScreenFunction.ScreenFunctionType.POWER_SAVING;
            text = R.string.reminder_power_saving;
        } else {
            return;
        }
        if (isQuietTime()) {
            // Inside the do-not-disturb window the reminder waits for the next alarm.
            AlarmScheduler.scheduleAlarm(context, action, 7200000L);
            return;
        }
        String channelId = context.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one again with an existing id does not add a
        // second.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK replaces
        // any existing task.
        Intent open = new Intent(context, MainActivity.class)
                .putExtra("alarm open funtion", function.key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using function.key as the request code keeps one PendingIntent per function;
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, function.key, open,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The id is 10100 plus function.key, so a repeat reminder for a function replaces the
        // earlier one; auto-cancel removes it when tapped.
        manager.notify(NOTIFICATION_ID + function.key, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(function.title))
                .setContentText(context.getString(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }

    /** Whether do-not-disturb is on and the time of day lies in its window (which may span midnight). */
    private static boolean isQuietTime() {
        // Quiet hours apply only with the setting on; when it is off or unset, reminders always
        // notify.
        if (!AppUtils.preferences.getBoolean("not dissturb enable", false)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Time of day as hours*100 + minutes: 23:15 becomes 2315 and 06:05 becomes 605, the same
        // form as the stored bounds.
        int time = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        int start = AppUtils.preferences.getInt("not dissturb start", 2200);
        int end = AppUtils.preferences.getInt("not dissturb end", 700);
        // start <= end means a same-day window, e.g. 1300 to 1500; otherwise it wraps midnight:
        // with the defaults 2200 and 700, 2315 and 659 are quiet but 1200 is not. The end minute
        // itself is outside, and equal bounds are never quiet.
        return start <= end ? time >= start && time < end : time >= start || time < end;
    }
}
