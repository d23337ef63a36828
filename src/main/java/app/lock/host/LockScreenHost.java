/*
 * Runs as a foreground service whose check runnable reads, every half second, the app most
 * recently moved to the front and either locks it or hides the overlay. unlockedPackage and leftAt
 * form the relock state that checkForeground and onConfirmed share. A receiver marks fresh
 * installs locked when that option is on.
 */
package app.lock.host;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.security.applock.AppState;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.util.AppConstants;
import app.lock.ui.LockViewManager;

/**
 * The lock service. It watches which app comes to the front (usage access) and locks each locked
 * app: over the app with a LockViewManager when the overlay permission is granted, else with
 * PasswordActivity. An unlocked app stays open until the user has left it for the relock time.
 */
public class LockScreenHost extends Service implements LockViewManager.PasswordConfirmListener {
    /**
     * Poll period in milliseconds. The check runnable reposts itself with this delay, so polling
     * continues until onDestroy removes it.
     */
    public static final long CHECK_INTERVAL = 500L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public LockViewManager lockView;
    public String lastPackage = "";
    /**
     * Package most recently passed to lock; it becomes unlockedPackage once AppState.unlocked is
     * found set.
     */
    public String lockingPackage;
    public String unlockedPackage = "";
    /**
     * Time the user first switched away from unlockedPackage, or 0 while they have not left it
     * since unlocking or returning.
     */
    public long leftAt;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    /** Locks newly installed apps while "lock new app" is on. */
    private final BroadcastReceiver newApps = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_REPLACING is true when an installed app is updated, so only fresh installs are
            // locked; the package name is the data URI's scheme-specific part.
            if (LockPreferences.getBoolean("lock new app", false) && intent.getData() != null
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                LockPreferences.setPackageLocked(intent.getData().getSchemeSpecificPart(), true);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LockPreferences.init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("app lock", getString(R.string.app_lock), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, "app lock")
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(getString(R.string.app_lock))
                .build();
        startForeground(95374, notification);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so a filter without this scheme
        // would receive none of them.
        filter.addDataScheme("package");
        registerReceiver(newApps, filter);
        handler.post(check);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        unregisterReceiver(newApps);
        hideLock();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The package of the last app moved to the front in the past minute, or null. */
    public String foregroundPackage() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last minute is read. If no app moved to the front in that window, the result is
        // null and checkForeground keeps its state. Events arrive in time order, so the last match
        // wins.
        UsageEvents events = manager.queryEvents(now - 60000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    /** Acts when another app has come to the front. */
    public void checkForeground() {
        String top = foregroundPackage();
        // An unchanged front app needs no action, so the lock is decided once per switch and not
        // on every 500 ms poll.
        if (top == null || top.equals(lastPackage)) {
            return;
        }
        lastPackage = top;
        if (top.equals(getPackageName())) {
            return;
        }
        AppState state = AppState.getInstance();
        // An unlock flagged in AppState is taken only once: the flag is cleared and the package
        // last sent to lock counts as unlocked.
        if (state.unlocked) {
            state.unlocked = false;
            if (lockingPackage != null) {
                unlockedPackage = lockingPackage;
            }
        }
        long now = System.currentTimeMillis();
        if (top.equals(unlockedPackage)) {
            long relock = AppConstants.RELOCK_MINUTES[LockPreferences.getInt("relock time", 0)] * 60000L;
            // Example: relock index 2 is 5 minutes, or 300000 ms, so coming back after 120000 ms
            // stays open and coming back after 400000 ms relocks. Index 0 gives 0, so any return
            // after leaving relocks, while a leftAt still at 0 keeps the app open.
            boolean open = leftAt == 0 || now - leftAt < relock;
            leftAt = 0;
            if (open) {
                return;
            }
            unlockedPackage = "";
        } else if (!unlockedPackage.isEmpty() && leftAt == 0) {
            leftAt = now;
        }
        if (LockPreferences.isPackageLocked(top)) {
            lock(top);
        } else {
            hideLock();
        }
    }

    public void lock(String packageName) {
        lockingPackage = packageName;
        // Without the overlay permission on Android M and later, the lock is PasswordActivity,
        // started as a new task because a service has no task of its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(this, PasswordActivity.class)
                    .setAction("action check password from service")
                    .putExtra("package name", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        if (lockView == null) {
            lockView = new LockViewManager(new ContextThemeWrapper(this, R.style.AppTheme));
            lockView.setPasswordConfirmListener(this);
        }
        // A view already in the window manager cannot be added again, so it is added only while
        // detached.
        if (lockView.getParent() == null) {
            // From Android O, apps must use TYPE_APPLICATION_OVERLAY for such windows; TYPE_PHONE
            // serves older versions.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(lockView, params);
        }
        lockView.showLock(true, packageName);
    }

    public void hideLock() {
        if (lockView != null && lockView.getParent() != null) {
            lockView.showLock(false, "");
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(lockView);
        }
    }

    /** A right entry on the overlay: the app is open until the user leaves it. */
    public void onConfirmed(String packageName) {
        // leftAt set to 0 means the user is in the app, so the relock clock starts only when they
        // next switch away.
        unlockedPackage = packageName;
        leftAt = 0;
        hideLock();
    }
}
