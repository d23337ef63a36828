package com.security.applock.ui.password;

import android.view.View;

import com.security.applock.databinding.FragmentPinCodeBinding;

/**
 * Appends 9 to the PIN; the full PIN goes to the PinCheckListener.
 */
public final class Digit9Listener implements View.OnClickListener {
    public final PinCodeFragment fragment;

    public Digit9Listener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((FragmentPinCodeBinding) fragment.binding).pinView.append("9");
    }
}
