/*
 * Told after FeedbackDialog has dismissed itself, whichever button was tapped.
 */
package modules.rating.dialog;

public interface FeedbackDialogListener {
    void onDialogClosed();
}
