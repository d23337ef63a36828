/*
 * Explains a needed permission or settings screen. bindText chooses the content string from the
 * args' permission value, in addition to the title and positive button set by the base class. The
 * positive button goes through the base submit path to the callback.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.databinding.PermissionBinding;

public class PermissionDialog extends BaseDialog<PermissionBinding, PermissionDialog.PermissionArgs> {
    /**
     * Same object as arguments, kept with its concrete type so permission can be read without a
     * cast.
     */
    public PermissionArgs args;

    public static class PermissionArgs extends DialogArgs {
        public String permission;
    }

    @Override
    public TextView getPositiveButton() {
        return this.binding.tvPositive;
    }

    @Override
    public PermissionBinding createBinding() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_ask_permission_lock, null, false);
        // Views are checked in the order img_congratulations, tv_content, tv_positive, tv_title;
        // id holds the one being checked, so the exception names the first one missing.
        int id = R.id.img_congratulations;
        LottieAnimationView imgCongratulations = (LottieAnimationView) view.findViewById(R.id.img_congratulations);
        if (imgCongratulations != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_positive;
                TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
                if (tvPositive != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        return new PermissionBinding((LinearLayout) view, imgCongratulations, tvContent, tvPositive, tvTitle);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindText() {
        super.bindText();
        // permission must be non-null, since equals is called on it.
        String permission = this.args.permission;
        // The values are Android settings intent actions or manifest permission names. A value
        // that matches none of the seven leaves tv_content with its layout text.
        if (permission.equals("android.settings.action.MANAGE_OVERLAY_PERMISSION")) {
            // getString needs the fragment to be attached, which holds here because onCreateDialog
            // calls bindText.
            this.binding.tvContent.setText(getString(R.string.overlay_permission));
        } else if (permission.equals("android.settings.ACCESSIBILITY_SETTINGS")) {
            this.binding.tvContent.setText(getString(R.string.accessibility_setting_permission));
        } else if (permission.equals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")) {
            this.binding.tvContent.setText(getString(R.string.listen_notification_permission));
        } else if (permission.equals("android.settings.action.MANAGE_WRITE_SETTINGS")) {
            this.binding.tvContent.setText(getString(R.string.write_setting_permission));
        } else if (permission.equals("android.settings.USAGE_ACCESS_SETTINGS")) {
            this.binding.tvContent.setText(getString(R.string.grant_app_permission));
        } else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            this.binding.tvContent.setText(getString(R.string.external_storage_permission));
        } else if (permission.equals("android.permission.CAMERA")) {
            this.binding.tvContent.setText(getString(R.string.camera_permission));
        }
    }

    public PermissionDialog(PermissionArgs args) {
        super(args);
        this.args = args;
    }

    @Override
    public void bindListeners() {
    }
}
