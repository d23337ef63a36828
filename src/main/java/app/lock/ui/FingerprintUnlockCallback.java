package app.lock.ui;

import app.lock.host.LockScreenHost;
import com.security.applock.hardware.FingerprintHelper;

/**
 * A fingerprint match unlocks the same way a correct PIN does, passing lockedPackage to the host.
 * Errors are ignored and leave the PIN or pattern entry showing.
 */
public class FingerprintUnlockCallback implements FingerprintHelper.FingerprintCallback {
    public final LockViewManager lockView;

    public FingerprintUnlockCallback(LockViewManager lockView) {
        this.lockView = lockView;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        if (lockView.confirmListener != null) {
            ((LockScreenHost) lockView.confirmListener).onConfirmed(lockView.lockedPackage);
        }
    }
}
