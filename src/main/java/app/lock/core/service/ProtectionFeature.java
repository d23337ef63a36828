package app.lock.core.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The protection service: while the user keeps it on, the system keeps the app alive, and the
 * lock service is started again whenever it connects.
 */
public class ProtectionFeature extends AccessibilityService {
    @Override
    protected void onServiceConnected() {
        AntiTheftManager.getInstance(this).startLockService();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
