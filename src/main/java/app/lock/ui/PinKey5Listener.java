/*
 * Appends the digit 5 after whatever is already in the PIN field each time the attached view is
 * clicked.
 */
package app.lock.ui;

import android.view.View;

import com.security.applock.widget.PinCodeLayout;

public final class PinKey5Listener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinKey5Listener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        pinLayout.pinBinding.pinView.append("5");
    }
}
