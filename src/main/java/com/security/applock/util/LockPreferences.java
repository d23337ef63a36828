/*
 * Static access to one SharedPreferences file named app_lock, holding the PIN, the pattern,
 * generic boolean and int settings, and two string sets: locked apps and home packages. Every
 * method goes through the static preferences field, so calling any of them before init throws a
 * NullPointerException. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.security.applock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The lock part's settings store: passwords, toggles, counts and the locked apps, in one
 * preferences file. init(Context) is called by every entry point before the static calls.
 */
public class LockPreferences {
    /**
     * Null until init runs; shared by every caller in the process.
     */
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used so the stored instance does not keep an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getPinCode() {
        // The empty string, not null, when no PIN has been saved.
        return preferences.getString("pin code", "");
    }

    public static String getPatternCode() {
        return preferences.getString("pattern code", "");
    }

    /** A stored PIN means PIN mode; with nothing stored the pattern is set up first. */
    public static boolean isPatternMode() {
        return TextUtils.isEmpty(getPinCode());
    }

    public static Drawable getAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationIcon(packageName);
    }

    public static CharSequence getAppLabel(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which callers must catch.
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
    }

    /** Home launchers are never locked, whatever the list says. */
    public static boolean isPackageLocked(String packageName) {
        // A null package name short-circuits to false before either set is read.
        return packageName != null
                && preferences.getStringSet("locked apps", new HashSet<>()).contains(packageName)
                && !preferences.getStringSet("home packages", new HashSet<>()).contains(packageName);
    }

    public static void setPackageLocked(String packageName, boolean locked) {
        // The set returned by getStringSet must not be modified, so it is copied first; adding a
        // name already present or removing an absent one leaves the set unchanged.
        Set<String> lockedApps = new HashSet<>(preferences.getStringSet("locked apps", new HashSet<>()));
        if (locked) {
            lockedApps.add(packageName);
        } else {
            lockedApps.remove(packageName);
        }
        preferences.edit().putStringSet("locked apps", lockedApps).apply();
    }

    public static void saveHomePackages(List<String> packages) {
        // Replaces the whole home set; duplicates in the list collapse into one entry.
        preferences.edit().putStringSet("home packages", new HashSet<>(packages)).apply();
    }
}
