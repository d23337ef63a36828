/*
 * A rating prompt with three buttons. Rate opens the store page; feedback opens a mail app with
 * the given address and uses the title as the subject; later does neither. Each button dismisses
 * the dialog and then calls the listener.
 */
package modules.rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.studio.coolmaster.coolerapp.cooling.R;

import lib.support.tools.ActionUtils;

/**
 * Asks the user to rate the app or to send feedback. Either choice is remembered as "Show_rate",
 * so the dialog is not offered again; closing it only calls the listener.
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final String email;
    private final String title;
    private final FeedbackDialogListener listener;

    public FeedbackDialog(Activity activity, String email, String title, FeedbackDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.email = email;
        this.title = title;
        this.listener = listener;
        // The no-title feature has to be requested before content is set, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three ids come from the layout set in the constructor.
        findViewById(R.id.tv_rate).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_rate) {
            rated();
            ActionUtils.openStorePage(activity);
        } else if (id == R.id.tv_feedback) {
            rated();
            ActionUtils.sendFeedback(activity, email, title);
        }
        // The later button reaches only these two lines.
        dismiss();
        listener.onDialogClosed();
    }

    private void rated() {
        // apply writes in the background, so the value may not be on disk yet when the store or
        // mail app opens.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Show_rate", true).apply();
    }
}
