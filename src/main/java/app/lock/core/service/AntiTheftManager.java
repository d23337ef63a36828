package app.lock.core.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.security.applock.util.LockPreferences;

import app.lock.host.LockScreenHost;

/**
 * Starts and checks the lock part's services.
 */
public class AntiTheftManager {
    private static AntiTheftManager instance;
    public Context context;

    public static AntiTheftManager getInstance(Context context) {
        if (instance == null) {
            instance = new AntiTheftManager();
        }
        instance.context = context.getApplicationContext();
        LockPreferences.init(instance.context);
        return instance;
    }

    /** Whether anti-theft protection is on: a detection is set and its alarm must keep running. */
    public boolean isProtectionOn() {
        return LockPreferences.getInt("detection type", 0) != 0;
    }

    /** Whether a service of this class is running now. */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void startService(Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    /** (Re)starts the lock service, which watches for locked apps. */
    public void startLockService() {
        ContextCompat.startForegroundService(context, new Intent(context, LockScreenHost.class));
    }

    /** Whether the accessibility service of this class is switched on in Settings. */
    public boolean isEnabled(Class<?> serviceClass) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(new ComponentName(context, serviceClass).flattenToString());
    }
}
