/*
 * Appends the digit 9 after whatever is already in the PIN field each time the attached view is
 * clicked.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.PinCodeLayout;

public final class PinKey9Listener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinKey9Listener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        pinLayout.pinBinding.pinView.append("9");
    }
}
