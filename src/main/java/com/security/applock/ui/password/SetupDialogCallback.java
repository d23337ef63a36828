package com.security.applock.ui.password;

import java.util.HashMap;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;

/**
 * Closes the set-up explanation when its button is pressed.
 */
public final class SetupDialogCallback implements DialogCallback {
    public static final SetupDialogCallback INSTANCE = new SetupDialogCallback();

    @Override
    public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
        dialog.dismiss();
    }
}
