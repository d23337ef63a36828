/*
 * Shows a title and a single positive button from a fixed layout. Tapping the button passes an
 * empty result map to the callback through the base submit path. No negative button or extra
 * listeners are set up.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.HashMap;

import app.databinding.PasswordBinding;

public class PasswordDialog extends BaseDialog<PasswordBinding, PasswordDialog.PasswordArgs> {

    public static class PasswordArgs extends DialogArgs {
    }

    @Override
    public TextView getTitleView() {
        return this.binding.tvTitle;
    }

    @Override
    public TextView getPositiveButton() {
        return this.binding.tvPositive;
    }

    @Override
    public PasswordBinding createBinding() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_setup_password, null, false);
        // Views are checked in the order tv_positive, then tv_title, and the first one missing is
        // named in the thrown exception.
        int id = R.id.tv_positive;
        AppCompatTextView tvPositive = (AppCompatTextView) view.findViewById(R.id.tv_positive);
        if (tvPositive != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                return new PasswordBinding((LinearLayout) view, tvPositive, tvTitle);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void notifyCallback(HashMap<String, Object> result) {
        // The map arrives empty from SubmitClickListener and nothing is added to it here; the
        // dialog is not dismissed.
        DialogCallback callback = this.arguments.callback;
        if (callback != null) {
            callback.onResult(this, result);
        }
    }

    @Override
    public void bindText() {
        // Only the title and positive text are applied; getNegativeButton stays null, so no cancel
        // listener is attached.
        super.bindText();
    }

    public PasswordDialog(PasswordArgs args) {
        super(args);
    }

    @Override
    public void bindListeners() {
    }
}
