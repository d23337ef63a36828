/*
 * Compares the entered PIN with the stored one and reports SUCCESS or FAILED through the layout's
 * listener, which must be non-null. On a mismatch it also shows the error view and the incorrect
 * state, clears the field, and shakes the header for 700 ms.
 */
package app.lock.ui;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PinCodeLayout;
import com.security.applock.widget.PinView;

/**
 * Runs once every PIN cell is filled.
 */
public final class PinVerifyListener implements PinView.CompleteListener {
    public final PinCodeLayout pinLayout;

    public PinVerifyListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onComplete(String pinString) {
        if (pinString.equals(LockPreferences.getPinCode())) {
            pinLayout.listener.onPasswordResult(LockListener.Result.SUCCESS, pinString);
        } else {
            pinLayout.pinBinding.errorView.setVisibility(View.VISIBLE);
            pinLayout.pinBinding.pinView.showIncorrect();
            pinLayout.pinBinding.pinView.setText("");
            pinLayout.listener.onPasswordResult(LockListener.Result.FAILED, pinString);
            YoYo.with(Techniques.Shake).duration(700).playOn(pinLayout.headerBinding.contentView);
        }
        // Cleared on both paths, so the next attempt starts from an empty PIN.
        pinLayout.pinBinding.pinView.setText("");
    }
}
