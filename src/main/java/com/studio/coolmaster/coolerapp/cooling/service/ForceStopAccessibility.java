package com.studio.coolmaster.coolerapp.cooling.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stops apps as a user would: opens an app's details in Settings, taps "Force stop" and then the
 * confirmation's OK, and goes back. Works once the user has turned the service on.
 */
public class ForceStopAccessibility extends AccessibilityService {
    /** The connected service, or null while it is off. */
    public static ForceStopAccessibility instance;

    private static final long TIMEOUT_SECONDS = 10;
    private static final String SETTINGS = "com.android.settings";

    private volatile String pendingPackage;
    private volatile boolean confirming;
    private volatile CountDownLatch stopped;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Stops one app and waits (at most TIMEOUT_SECONDS) until the stop is confirmed or the app is
     * found already stopped; call off the main thread.
     */
    public void forceStop(String packageName) {
        stopped = new CountDownLatch(1);
        confirming = false;
        pendingPackage = packageName;
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
        try {
            stopped.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // stop waiting; the next app is tried
        }
        pendingPackage = null;
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = pendingPackage == null ? null : getRootInActiveWindow();
        if (root == null) {
            return;
        }
        if (confirming) {
            AccessibilityNodeInfo ok = find(root, "android:id/button1", null);
            if (ok != null && ok.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                stopped.countDown();
            }
            return;
        }
        AccessibilityNodeInfo button = find(root, null, forceStopLabel());
        if (button != null && !button.isEnabled()) {
            stopped.countDown();
        } else if (button != null && button.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            confirming = true;
        }
    }

    /** The Settings app's own label for the button, or the English one. */
    private String forceStopLabel() {
        try {
            Resources res = getPackageManager().getResourcesForApplication(SETTINGS);
            int id = res.getIdentifier("force_stop", "string", SETTINGS);
            if (id != 0) {
                return res.getString(id);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no Settings app to ask
        }
        return "Force stop";
    }

    /** The first node with this view id, or else with this text, in the tree under node. */
    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, String viewId, String text) {
        if (node == null) {
            return null;
        }
        CharSequence label = node.getText();
        if (viewId != null ? viewId.equals(node.getViewIdResourceName())
                : label != null && text.equalsIgnoreCase(label.toString().trim())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), viewId, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
