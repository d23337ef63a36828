/*
 * The first start command plays the default alarm ringtone and opens PasswordActivity with the
 * anti-theft action. Later starts only return START_STICKY, and the stop action ends the service,
 * whose onDestroy stops the ringtone.
 */
package com.security.applock.service;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.IBinder;

import com.security.applock.ui.password.PasswordActivity;

/**
 * The anti-theft alarm: once started it rings and asks for the password; "stop anti theft" (sent
 * after a right entry) silences it and ends the service.
 */
public class AntiTheftService extends Service {
    public Ringtone ringtone;
    public boolean ringing;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A stop intent returns START_NOT_STICKY, so after stopSelf the system does not recreate
        // the service.
        if (intent != null && "stop anti theft".equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // ringing belongs to this service instance, so it blocks repeat starts only while that
        // instance lives.
        if (!ringing) {
            ringing = true;
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (ringtone != null) {
                ringtone.play();
            }
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            startActivity(new Intent(this, PasswordActivity.class)
                    .setAction("action check password anti theft")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (ringtone != null) {
            ringtone.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
