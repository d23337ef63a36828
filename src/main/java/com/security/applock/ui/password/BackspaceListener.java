/*
 * Removes the last character of the PinView's text when backspace is pressed.
 */
package com.security.applock.ui.password;

import android.text.Editable;
import android.view.View;

import com.security.applock.databinding.FragmentPinCodeBinding;

/**
 * Deletes the last digit of the PIN.
 */
public final class BackspaceListener implements View.OnClickListener {
    public final PinCodeFragment fragment;

    public BackspaceListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Editable text = ((FragmentPinCodeBinding) fragment.binding).pinView.getText();
        // A null or empty text stays unchanged, so pressing backspace on an empty PIN does
        // nothing.
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }
}
