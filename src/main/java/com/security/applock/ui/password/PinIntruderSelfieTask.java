package com.security.applock.ui.password;

import com.security.applock.hardware.CameraHelper;

/**
 * Runs on a worker thread once the wrong entries reach the intruder-selfie count: takes the photo.
 */
public final class PinIntruderSelfieTask implements Runnable {
    public final PinCodeFragment fragment;
    public final String input;

    public PinIntruderSelfieTask(PinCodeFragment fragment, String input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void run() {
        CameraHelper cameraHelper = fragment.cameraHelper;
        cameraHelper.capture(cameraHelper.context, input);
    }
}
