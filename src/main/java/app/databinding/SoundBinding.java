/*
 * Bundles the sound dialog's views, a close icon, an IndicatorSeekBar, a title and a positive
 * button, all supplied ready-made with the root.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Hand-written view binding of dialog_sound.
 */
public final class SoundBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView imClose;
    public final IndicatorSeekBar seekbarSound;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    /**
     * Nothing is inflated or looked up here; the caller finds each view and passes it in.
     */
    public SoundBinding(LinearLayout root, AppCompatImageView imClose, LinearLayout llSeekbar, IndicatorSeekBar seekbarSound, AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.root = root;
        this.imClose = imClose;
        this.seekbarSound = seekbarSound;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns root unchanged, typed as LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
