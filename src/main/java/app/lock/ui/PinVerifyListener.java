package app.lock.ui;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PinCodeLayout;
import com.security.applock.widget.PinView;

import java.util.Objects;

/**
 * Runs once every PIN cell is filled. The layout's listener must be a LockViewManager.
 */
public final class PinVerifyListener implements PinView.CompleteListener {
    public final PinCodeLayout pinLayout;

    public PinVerifyListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onComplete(String pinString) {
        PinCodeLayout pinCodeLayout = this.pinLayout;
        Objects.requireNonNull(pinCodeLayout);
        // A match reports SUCCESS. A mismatch shows the error, shakes the header, and reports
        // FAILED, which starts the intruder-photo count.
        if (pinString.equals(LockPreferences.getPinCode())) {
            LockListener lockListener = pinCodeLayout.listener;
            LockListener.Result success = LockListener.Result.SUCCESS;
            ((LockViewManager) lockListener).onPasswordResult(success, pinString);
        } else {
            pinCodeLayout.pinBinding.errorView.setVisibility(View.VISIBLE);
            pinCodeLayout.pinBinding.pinView.showIncorrect();
            pinCodeLayout.pinBinding.pinView.setText("");
            LockListener lockListener = pinCodeLayout.listener;
            LockListener.Result failed = LockListener.Result.FAILED;
            ((LockViewManager) lockListener).onPasswordResult(failed, pinString);
            YoYo.with(Techniques.Shake).duration(700).playOn(pinCodeLayout.headerBinding.contentView);
        }
        // Runs on both paths, so the next attempt always starts from an empty view.
        pinCodeLayout.pinBinding.pinView.setText("");
    }
}
