/*
 * Application set-up on top of App, run once App has loaded the typefaces. It starts the settings
 * store and analytics and writes the first-start time once. It then registers itself for activity
 * callbacks, so the static activities list follows each activity from creation to destruction.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import coolerapp.notification.Analytics;
import coolerapp.util.AppUtils;

/**
 * Sets up the settings store, remembers when the app was first started and keeps the list of live
 * activities.
 */
public class CleanMasterApp extends App implements Application.ActivityLifecycleCallbacks {
    /**
     * onActivityCreated adds to it and onActivityDestroyed removes from it, so it holds the
     * activities not yet destroyed, in creation order.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        // App.onCreate runs first so the Roboto typefaces exist before any screen sets them.
        super.onCreate();
        AppUtils.init(this);
        Analytics.getInstance().init(this);
        // The key is written only when absent, so later starts keep the first start's time.
        if (!AppUtils.preferences.contains("time install app")) {
            AppUtils.preferences.edit().putLong("time install app", System.currentTimeMillis()).apply();
        }
        // Registering in Application.onCreate, before any activity is created, lets the list see
        // every activity.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
