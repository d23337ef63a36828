package com.security.applock.ui.password;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.util.LockPreferences;
import com.security.applock.widget.PinView;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * Handles a full PIN by the screen's action: set-up actions take it twice and save it; changing
 * or switching first checks the stored PIN; the others check it and let the user through.
 */
public final class PinCheckListener implements PinView.CompleteListener {
    public final PinCodeFragment fragment;

    public PinCheckListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String pin) {
        switch (fragment.intentAction) {
            case "action set up pin code when change":
            case "action check pattern code switch":
                fragment.onPinEntered(pin);
                return;
            case "action change pin code":
            case "action check pin code switch":
                if (!pin.equals(LockPreferences.getPinCode())) {
                    fragment.onPinWrong(pin);
                } else if ("action change pin code".equals(fragment.intentAction)) {
                    fragment.requireActivity().getIntent().setAction("action set up pin code when change");
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pin_to_pin);
                } else {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_pin_to_pattern);
                }
                return;
            default:
                fragment.checkPin(pin);
        }
    }
}
