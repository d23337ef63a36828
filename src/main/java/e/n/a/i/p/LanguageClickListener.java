/*
 * Shows a language dialog with OK and Cancel labels from the settings row. When the dialog returns
 * a result, it is dismissed and the activity is recreated on a later pass of the message queue.
 */
package e.n.a.i.p;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.security.applock.ui.setting.SetttingFragment;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.LanguageDialog;

import java.util.HashMap;

/**
 * The language row: picks the language, then shows the screen in it.
 */
public final class LanguageClickListener implements MenuFunction.ActionListener {
    public final SetttingFragment fragment;

    public LanguageClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Read once here and captured by the callbacks, which run after this click has returned.
        FragmentActivity activity = fragment.requireActivity();
        LanguageDialog.LanguageArgs args = new LanguageDialog.LanguageArgs();
        args.positiveText = fragment.getString(R.string.ok);
        args.negativeText = fragment.getString(R.string.cancel);
        // The dialog applies the language after this callback, so the screen is rebuilt after it.
        args.callback = new DialogCallback() {
            @Override
            public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
                dialog.dismiss();
                // A Handler built without a looper uses the calling thread's looper, and post runs
                // recreate only after onResult and its caller have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.recreate();
                    }
                });
            }
        };
        // Shown with the child fragment manager, tagged with the dialog's class name.
        new LanguageDialog(args).show(fragment.getChildFragmentManager(), LanguageDialog.class.getName());
    }
}
