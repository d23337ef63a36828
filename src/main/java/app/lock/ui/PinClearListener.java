/*
 * Empties the PIN field in one step on click, unlike the backspace listener, which removes a
 * single digit.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.PinCodeLayout;

public final class PinClearListener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinClearListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        pinLayout.pinBinding.pinView.setText("");
    }
}
