/*
 * Edits the PIN field's Editable in place instead of replacing its text.
 */
package app.lock.ui;

import android.text.Editable;
import android.view.View;

import com.security.applock.widget.PinCodeLayout;

/**
 * Deletes the last digit of the PIN.
 */
public final class PinBackspaceListener implements View.OnClickListener {
    public final PinCodeLayout pinLayout;

    public PinBackspaceListener(PinCodeLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onClick(View view) {
        Editable text = pinLayout.pinBinding.pinView.getText();
        // A null or empty field is left alone; otherwise delete(length - 1, length) drops one
        // character, so "123" becomes "12".
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }
}
