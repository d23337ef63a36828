/*
 * Holds the guide settings screen's close icon, header and content text, supplied ready-made, with
 * the LinearLayout root as the screen's view.
 */
package app.lock.core.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Hand-written view binding of activity_guide_setting.
 */
public final class GuildPermissionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icClose;
    public final LinearLayout llHeader;
    public final TextView tvContent;

    /**
     * Nothing is inflated or looked up; each argument is stored as given.
     */
    public GuildPermissionBinding(LinearLayout root, ImageView icClose, RoundedImageView imIcon, LinearLayout llHeader, TextView tvContent) {
        this.root = root;
        this.icClose = icClose;
        this.llHeader = llHeader;
        this.tvContent = tvContent;
    }

    /**
     * Returns the root that was passed in, typed as LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
