/*
 * Counts failed entries on a background thread and, when the preference is on, captures an
 * intruder photo once the count reaches the stored threshold.
 */
package app.lock.ui;

import com.security.applock.hardware.CameraHelper;
import com.security.applock.util.LockPreferences;

public final class IntruderSelfieTask implements Runnable {
    public final LockViewManager lockView;
    public final String inputValue;

    public IntruderSelfieTask(LockViewManager lockView, String inputValue) {
        this.lockView = lockView;
        this.inputValue = inputValue;
    }

    @Override
    public final void run() {
        if (LockPreferences.getBoolean("intruder selfie ", false)) {
            int attemptsThreshold = LockPreferences.getInt("intruder selfie entries", 3);
            // Locked on lockView because showLock resets failCount under the same monitor on the
            // UI thread.
            synchronized (lockView) {
                lockView.failCount++;
                if (lockView.failCount >= attemptsThreshold) {
                    CameraHelper cameraHelper = lockView.cameraHelper;
                    if (cameraHelper != null) {
                        cameraHelper.capture(lockView.getContext(), inputValue);
                        // The count resets only when a camera helper exists; with the default
                        // threshold of 3, the third failure captures a photo and restarts the
                        // count at 0.
                        lockView.failCount = 0;
                    }
                }
            }
        }
    }
}
