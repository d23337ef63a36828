package app.dialog;

import java.util.HashMap;

/**
 * Receives a dialog's positive button with what the dialog reports (e.g. "item save").
 */
public interface DialogCallback {
    void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result);
}
