package app.dialog;

/**
 * Told when a dialog's negative button is pressed.
 */
public interface CancelListener {
    void onCancel();
}
