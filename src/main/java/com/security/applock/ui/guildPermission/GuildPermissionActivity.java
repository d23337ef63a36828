/*
 * Shows a guide screen whose text tells the user to find this app and grant one permission. launch
 * puts a Settings action string in the intent. setupNavigation then picks the matching permission
 * label for tvContent. onPrepare gives the close icon and the header listeners built with this
 * activity. The binding is built by hand, and the status bar is made transparent when the activity
 * is created.
 */
package com.security.applock.ui.guildPermission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.security.applock.ui.BaseActivity;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.lock.core.databinding.GuildPermissionBinding;
import app.lock.core.ui.guide.GuildActionClickListener;
import app.lock.core.ui.guide.GuildCloseClickListener;

public class GuildPermissionActivity extends BaseActivity {
    @Override
    public ViewBinding createViewBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_setting, null, false);
        // missingId always holds the ID being looked up, so the exception below names the view
        // that was absent.
        int missingId = R.id.ic_close;
        ImageView icClose = (ImageView) view.findViewById(R.id.ic_close);
        if (icClose != null) {
            missingId = R.id.im_icon;
            RoundedImageView imIcon = (RoundedImageView) view.findViewById(R.id.im_icon);
            if (imIcon != null) {
                // The root LinearLayout is also passed as the fourth binding argument, so that
                // field points at the whole layout rather than a separate child.
                LinearLayout root = (LinearLayout) view;
                missingId = R.id.tv_content;
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                if (tvContent != null) {
                    // All three looked-up views exist at this point; the root itself needs no
                    // lookup.
                    return new GuildPermissionBinding(root, icClose, imIcon, root, tvContent);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * permission should be one of the five Settings actions checked in setupNavigation and must be
     * non-null, since setupNavigation calls equals on it.
     */
    public static void launch(Context context, String permission) {
        Intent intent = new Intent(context, GuildPermissionActivity.class);
        // The key "permission name" must match the one read in setupNavigation.
        intent.putExtra("permission name",permission);
        context.startActivity(intent);
    }
    @Override
    public void onPrepare() {
      ((GuildPermissionBinding)binding).icClose.setOnClickListener(new GuildCloseClickListener(this));
      ((GuildPermissionBinding)binding).llHeader.setOnClickListener(new GuildActionClickListener(this));
    }

    @Override
    public void setupNavigation() {
        String permissionName=getIntent().getStringExtra("permission name");
        // Each branch fills find_and_grant with the app name and that permission's label; any
        // other action leaves tvContent with its layout text.
        if(permissionName.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            ((GuildPermissionBinding)binding).tvContent.setText(getString(R.string.find_and_grant,getString(R.string.app_name),getString(R.string.floatint_windown_per)));
        }
        else if(permissionName.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
            ((GuildPermissionBinding)binding).tvContent.setText(getString(R.string.find_and_grant,getString(R.string.app_name),getString(R.string.accessibility_permission)));
        }
        else if(permissionName.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            ((GuildPermissionBinding)binding).tvContent.setText(getString(R.string.find_and_grant,getString(R.string.app_name),getString(R.string.listener_notification_per)));
        }
        else if(permissionName.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            ((GuildPermissionBinding)binding).tvContent.setText(getString(R.string.find_and_grant,getString(R.string.app_name),getString(R.string.write_setting_per)));
        }
        else if(permissionName.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
            ((GuildPermissionBinding)binding).tvContent.setText(getString(R.string.find_and_grant,getString(R.string.app_name),getString(R.string.usage_access_permission)));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is cleared after the window has been set up by super.onCreate.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
