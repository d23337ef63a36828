/*
 * Lets the user set a sound level on an IndicatorSeekBar, prefilled from LockPreferences, and
 * reports the chosen progress to the callback when the positive button is tapped. The close icon
 * dismisses without reporting. It is built through a protected no-argument constructor that passes
 * null arguments to the base class.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.HashMap;

import app.databinding.SoundBinding;
import com.security.applock.util.LockPreferences;

public class SoundDialog extends BaseDialog<SoundBinding, DialogArgs> {
    @Override
    public TextView getTitleView() {
        return this.binding.tvTitle;
    }

    @Override
    public TextView getPositiveButton() {
        return this.binding.tvPositive;
    }

    @Override
    public SoundBinding createBinding() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sound, null, false);
        // Views are checked in the order im_close, ll_seekbar, seekbar_sound, tv_positive,
        // tv_title, and the first one missing is named in the exception.
        int id = R.id.im_close;
        AppCompatImageView imClose = (AppCompatImageView) view.findViewById(R.id.im_close);
        if (imClose != null) {
            id = R.id.ll_seekbar;
            LinearLayout llSeekbar = (LinearLayout) view.findViewById(R.id.ll_seekbar);
            if (llSeekbar != null) {
                id = R.id.seekbar_sound;
                IndicatorSeekBar seekbarSound = (IndicatorSeekBar) view.findViewById(R.id.seekbar_sound);
                if (seekbarSound != null) {
                    id = R.id.tv_positive;
                    AppCompatTextView tvPositive = (AppCompatTextView) view.findViewById(R.id.tv_positive);
                    if (tvPositive != null) {
                        id = R.id.tv_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            return new SoundBinding((LinearLayout) view, imClose, llSeekbar, seekbarSound, tvPositive, tvTitle);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void notifyCallback(HashMap<String, Object> result) {
        // The seekbar progress goes under "set sound" as an Integer; nothing here writes it back
        // to LockPreferences.
        result.put("set sound", Integer.valueOf(this.binding.seekbarSound.getProgress()));
        DialogCallback callback = this.arguments.callback;
        if (callback != null) {
            callback.onResult(this, result);
        }
    }

    @Override
    public void bindListeners() {
        this.binding.imClose.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void bindText() {
        super.bindText();
        // Reads the stored "setting value sound" value, or 50 when none is stored.
        this.binding.seekbarSound.setProgress(LockPreferences.getInt("setting value sound", 50));
    }

    /**
     * Protected, so instances come from subclasses or this package; the base class receives null
     * as its arguments.
     */
    protected SoundDialog() {
        super(null);
    }
}
