/*
 * start checks the API level, the sensor and enrolled fingers, then calls
 * FingerprintManager.authenticate with a new CancellationSignal and forwards each match or
 * rejected finger to the callback. stop cancels that signal and clears it, so calling stop twice
 * or before start does nothing.
 */
package com.security.applock.hardware;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint while a lock screen shows. start() does nothing without a sensor or
 * an enrolled finger; stop() ends the listening.
 */
public class FingerprintHelper {
    public final Context context;
    public final FingerprintCallback callback;
    public CancellationSignal cancellationSignal;

    public interface FingerprintCallback {
        void onSuccess();

        void onFailure();
    }

    public FingerprintHelper(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // FingerprintManager exists from API 23 (M); on older devices start returns without
        // listening.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // onAuthenticationFailed fires for each unrecognised finger while listening goes on, so
        // onFailure can be called many times during one start. Errors and help messages are not
        // forwarded to the callback.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailure();
            }
        }, null);
    }

    public void stop() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
