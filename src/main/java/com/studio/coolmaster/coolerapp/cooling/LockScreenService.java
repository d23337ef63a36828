package com.studio.coolmaster.coolerapp.cooling;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The smart locker: while it runs, Lock_Screen_Boot hears the screen go off and on and shows
 * LockerScreen. LockScreenON starts and stops it.
 */
public class LockScreenService extends Service {
    private final Lock_Screen_Boot receiver = new Lock_Screen_Boot();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
