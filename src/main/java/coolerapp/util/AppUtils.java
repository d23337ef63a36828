package coolerapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's settings (one preferences file, set up by CleanMasterApp) and small helpers about
 * installed apps.
 */
public class AppUtils {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setNextAlarmDelay(long delay) {
        preferences.edit().putLong("next alarm delay", delay).apply();
    }

    /** An app the user installed or updated, as opposed to one that came with the system. */
    public static boolean isUserApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /** The launcher icon of a package as a bitmap, or null when it is not installed. */
    public static Bitmap getAppIconBitmap(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            int w = Math.max(icon.getIntrinsicWidth(), 1);
            int h = Math.max(icon.getIntrinsicHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The packages the boost scan skips (the ignore list). */
    public static final String IGNORE_APPS = "ignore apps";
    /** The packages the antivirus scans skip (the virus white list). */
    public static final String WHITE_LIST_VIRUS = "white list virus";

    /** A saved list of package names, empty when none was saved. */
    public static Set<String> getAppList(String key) {
        return new HashSet<>(preferences.getStringSet(key, Collections.<String>emptySet()));
    }

    public static void setAppList(String key, Set<String> packages) {
        preferences.edit().putStringSet(key, new HashSet<>(packages)).apply();
    }

    /** The packages whose notifications the cleaner takes. */
    public static final String CLEAN_NOTIFICATION_APPS = "clean notification apps";
    /** The apps in front of which other apps' notifications are hidden. */
    public static final String HIDDEN_NOTIFICATION_APPS = "hidden notification apps";

    public static List<String> getCleanNotificationApps() {
        return new ArrayList<>(getAppList(CLEAN_NOTIFICATION_APPS));
    }

    public static List<String> getHiddenNotificationApps() {
        return new ArrayList<>(getAppList(HIDDEN_NOTIFICATION_APPS));
    }

    /** Whether the notification cleaner takes notifications of the chosen apps out of the bar. */
    public static boolean isNotificationCleanerEnabled() {
        return preferences.getBoolean("notification cleaner", false);
    }

    public static void setNotificationCleanerEnabled(boolean enabled) {
        preferences.edit().putBoolean("notification cleaner", enabled).apply();
    }

    /** Whether a "N cleaned" notification sums up what the cleaner took. */
    public static boolean isNotifyCleanedEnabled() {
        return preferences.getBoolean("notify cleaned", true);
    }

    /** Whether the user has let the app's notification listener read notifications. */
    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
