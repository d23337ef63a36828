package modules.tools.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.cooler.phone.tools.core.receiver.ReminderReceiver;

/**
 * Sends the reminder receiver a broadcast with the given action after a delay; one pending alarm
 * per action.
 */
public class AlarmScheduler {

    public static void scheduleAlarm(Context context, String action, long delayMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The actions hold spaces, which a manifest filter can't name: the receiver is addressed by class.
        Intent intent = new Intent(action).setClass(context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
    }
}
