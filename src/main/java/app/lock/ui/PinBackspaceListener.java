package app.lock.ui;

import android.view.View;

import com.security.applock.widget.PinCodeLayout;

/**
 * Delegates to resetPin, the same call the PIN menu items make.
 */
public final class PinBackspaceListener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinBackspaceListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        pinLayout.resetPin();
    }
}
