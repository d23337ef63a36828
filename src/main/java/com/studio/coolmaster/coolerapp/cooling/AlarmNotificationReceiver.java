/*
 * Checks the battery temperature on a repeating alarm and posts a notification when it is too
 * high. setAlarm schedules a wake-up broadcast to this receiver every 30 minutes, and cancelAlarm
 * removes it with a matching PendingIntent. Each onReceive loads the preferences and registers
 * batteryInfoReceiver, which reads one battery-change intent. If the temperature exceeds the
 * chosen threshold, auto-detect is on and the stored "time" is over 30 minutes old, setTempAndUnit
 * formats the value, and displayNotificationOne posts it at most once per 30 minutes using the
 * "SaveCurrentTime" preference. The inner receiver uses the pref and editor fields, so it relies
 * on onReceive having set them first.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.concurrent.TimeUnit;

public class AlarmNotificationReceiver extends BroadcastReceiver {

    /**
     * Fixed id, matching notifyID on newer versions, so each new notification replaces the
     * previous one instead of stacking.
     */
    private static int notificationIdOne = 1;
    public NotificationManager myNotificationManager;
    private float temperature;

    public float tempValue = 0.0f;
    private String tempUnit;
    long milisecnd, min;
    long currentmilisecond, currentmilisecond2, currentmilisecond3;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public AlarmNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // The partial wake lock is held only across the receiver registration and released
            // straight after.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            wl.acquire();
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // at once. The battery receiver unregisters itself on that first delivery.
            context.getApplicationContext().registerReceiver(
                    this.batteryInfoReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            wl.release();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAlarm(Context context) {
        try {

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, AlarmNotificationReceiver.class);
            // Request code 0 and the same explicit intent; cancelAlarm builds an identical
            // PendingIntent so the alarm manager matches it.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            // The first broadcast fires immediately at the current time, then repeats every
            // 1,800,000 ms.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 30 * 60 * 1000, pi); // every 30 minutes
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAlarm(Context context) {
        try {
            Intent intent = new Intent(context, AlarmNotificationReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Battery Receiver
    BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unregistering first means each alarm reads exactly one battery reading, the
                // sticky one delivered on registration.
                context.getApplicationContext().unregisterReceiver(this);

                // A missing "time" reads as 0, so min is very large and the 30-minute check
                // passes. The check is strict: 1,800,001 ms passes, 1,800,000 does not.
                milisecnd = pref.getLong("time", 0);
                currentmilisecond = System.currentTimeMillis();
                min = currentmilisecond - milisecnd;
                temperature = intent.getIntExtra("temperature", 0);

                // The battery extra is in tenths of a degree Celsius, so a reading of 385 becomes
                // 38.5.
                float t = temperature / 10;

                try {

                    float temp = 0;
                    // Only 32, 35, 38 and 41 map to a threshold; any other stored value leaves
                    // temp at 0, so any positive reading exceeds it.
                    int tempId = pref.getInt("autoCoolTempVal", 0);

                    if (tempId == 32) {
                        temp = new Float(32.0);
                    } else if (tempId == 35) {
                        temp = new Float(35.0);
                    } else if (tempId == 38) {
                        temp = new Float(38.0);
                    } else if (tempId == 41) {
                        temp = new Float(41.0);
                    }

                    boolean chk = pref.getBoolean("autoDetectChk", false);

                    // All three must hold: t strictly above the threshold (38.5 against 38
                    // passes), auto-detect enabled, and more than 30 minutes since the stored
                    // time.
                    if (Float.compare(t, temp) > 0) {
                        if (chk == true) {
                            if (min > 1800000) {
                                setTempAndUnit(t, context);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "AlarmNotificationReceiver batteryInfoReceiver: " + e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    // Converts to the chosen unit and notifies at most once per 30 minutes
    public void setTempAndUnit(float tempT, Context con) {
        try {

            // A value of 2 selects Fahrenheit through Utils.convertIntoFahrenheit; 1 or any other
            // value keeps Celsius.
            int unit = pref.getInt("tempunit", 0);

            if (unit == 1) {
                tempUnit = "\u00B0C";
                tempValue = tempT;

            } else if (unit == 2) {
                tempUnit = "\u00B0F";
                tempValue = Utils.convertIntoFahrenheit(tempT);
            } else {
                tempUnit = "\u00B0C";
                tempValue = tempT;
            }

            // The fallback is currentmilisecond2, which stays 0 on this instance until
            // displayNotificationOne runs, so a missing key lets the notification through.
            long checkTimeDiffVal = pref.getLong("SaveCurrentTime", currentmilisecond2);

            currentmilisecond3 = System.currentTimeMillis();

            long timeDiffer = TimeUnit.MINUTES.toMillis(30);
            long timeCurrent = currentmilisecond3 - timeDiffer;
            // Notifies only if the last saved time is at least 30 minutes old: saved at T and now
            // T+29 min gives T−1 min, which is below T, so nothing is posted.
            if (timeCurrent >= checkTimeDiffVal)
                displayNotificationOne(con, "" + tempUnit, "" + tempValue);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void displayNotificationOne(Context context, String unit, String temp) {
        try {
            // Android O and later need a channel, so one with high importance is registered before
            // posting the custom view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int notifyID = 1;
                String CHANNEL_ID = "my_channel_01";
                CharSequence name = context.getString(R.string.app_name);

                int importance = NotificationManager.IMPORTANCE_HIGH;

                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_lay);

                Intent intent = new Intent(context, SplashActivity.class);
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for SplashActivity, so
                // tapping the notification opens the app's splash screen.
                PendingIntent penInt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                remoteView.setTextViewText(R.id.tempText, "" + temp);
                remoteView.setTextViewText(R.id.unitTxt, "" + unit);

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

                Notification notification = new Notification.Builder(context)
                        .setCustomContentView(remoteView)
                        .setContentIntent(penInt)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setChannelId(CHANNEL_ID)
                        .build();

                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                mNotificationManager.createNotificationChannel(mChannel);
                mNotificationManager.notify(notifyID, notification);

            } else {
                int icon = R.drawable.logo;
                CharSequence tickerText = "";
                long when = System.currentTimeMillis();
                Notification notification = new Notification(icon, tickerText, when);
                myNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                RemoteViews remoteView = new RemoteViews(
                        context.getPackageName(),
                        R.layout.notification_lay);

                // The notification clears itself when tapped and uses the default vibration.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_VIBRATE;

                remoteView.setTextViewText(R.id.tempText, "" + temp);
                remoteView.setTextViewText(R.id.unitTxt, "" + unit);

                // Sound plays only when the ringer is in normal mode and the "soundchk" preference
                // (default true) is on; otherwise it is silent.
                boolean val = pref.getBoolean("soundchk", true);

                if (Utils.SoundModeStatus(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    if (val) {
                        notification.sound = Uri.parse("android.resource://"
                                + "com.sampleapps.coolmaster.coolerapp.cooling" + "/raw/notify");
                    } else {
                        notification.sound = null;
                    }

                } else {
                    notification.sound = null;
                }

                notification.contentView = remoteView;
                Intent intent = new Intent(context, SplashActivity.class);

                PendingIntent penInt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification.contentIntent = penInt;
                myNotificationManager.notify(notificationIdOne, notification);
            }
            // Records when the notification was posted; setTempAndUnit reads this value to enforce
            // the 30-minute gap. commit writes it synchronously.
            currentmilisecond2 = System.currentTimeMillis();
            editor.putLong("SaveCurrentTime", currentmilisecond2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
