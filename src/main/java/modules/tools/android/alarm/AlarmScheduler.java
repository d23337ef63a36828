package modules.tools.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.cooler.phone.tools.core.receiver.ReminderReceiver;

/**
 * Sends the reminder receiver a broadcast with the given action after a delay; one pending alarm
 * per action, gone once it has fired.
 */
public class AlarmScheduler {

    public static void scheduleAlarm(Context context, String action, long delayMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The actions hold spaces, which a manifest filter can't name: the receiver is addressed by class.
        Intent intent = new Intent(action).setClass(context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
    }

    /** Whether an alarm for this action waits to fire. */
    public static boolean isScheduled(Context context, String action) {
        return PendingIntent.getBroadcast(context, action.hashCode(), new Intent(action).setClass(context, ReminderReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT) != null;
    }
}
