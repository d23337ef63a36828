package app.dialog;

/**
 * Texts and handlers of a BaseDialog. A button with no text keeps the layout's and gets no click.
 */
public class DialogArgs {
    public String title;
    public String positiveText;
    public String negativeText;
    public DialogCallback callback;
    public CancelListener listener;
}
