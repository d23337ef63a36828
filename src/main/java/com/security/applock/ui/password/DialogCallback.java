package com.security.applock.ui.password;

import java.util.HashMap;

import app.dialog.BaseDialog;

/**
 * Closes the set-up explanation when its button is pressed.
 */
public final class DialogCallback implements app.dialog.DialogCallback {
    public static final DialogCallback INSTANCE = new DialogCallback();

    @Override
    public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
        dialog.dismiss();
    }
}
