/*
 * Keeps the app's services running: each matching broadcast starts them and then arms a one-shot
 * alarm that sends the same broadcast again about five seconds later, so the receiver keeps
 * re-triggering itself.
 */
package com.security.applock.service.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.security.applock.service.AntiTheftService;

import app.lock.core.service.AntiTheftManager;

public class RestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null
                && intent.getStringExtra("type alarm manager").contentEquals("start service FromAM")){
            // The anti-theft service starts only while protection is on; the lock service below
            // starts on every matching broadcast.
            if(AntiTheftManager.getInstance(context).isProtectionOn()) {
                AntiTheftManager.getInstance(context).startService(AntiTheftService.class);
            }
            AntiTheftManager manager = AntiTheftManager.getInstance(context);
            manager.startLockService();
            // Schedule the next restart check in 5 seconds
            Intent restartIntent = new Intent(manager.context, RestarterBroadcastReceiver.class);
            restartIntent.putExtra("type alarm manager", "start service FromAM");
            // The same target class and request code 95374 match the earlier PendingIntent, so set
            // replaces the pending alarm instead of adding one.
            PendingIntent broadcast = PendingIntent.getBroadcast(manager.context, 95374, restartIntent, 0);
            ((AlarmManager) manager.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, broadcast);
        }
    }
}
