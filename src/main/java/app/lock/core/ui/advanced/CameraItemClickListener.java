/*
 * Handles a tap on the camera row of the advanced-protection screen by showing a PermissionDialog
 * that explains the camera permission. Its OK button dismisses the dialog and then asks the system
 * for the permission through the fragment.
 */
package app.lock.core.ui.advanced;

import android.Manifest;

import com.security.applock.ui.advanced.FragmentAdvancedProtection;
import com.security.applock.widget.MenuFunction;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.PermissionDialog;

import java.util.HashMap;

/**
 * The camera row: explains the camera permission, then asks for it.
 */
public final class CameraItemClickListener implements MenuFunction.ActionListener {
    public final FragmentAdvancedProtection fragment;

    public CameraItemClickListener(FragmentAdvancedProtection fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        PermissionDialog.PermissionArgs args = new PermissionDialog.PermissionArgs();
        args.permission = Manifest.permission.CAMERA;
        args.positiveText = fragment.getString(R.string.ok);
        args.callback = new DialogCallback() {
            @Override
            public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
                dialog.dismiss();
                // Requesting through the fragment rather than its activity routes the user's
                // answer to the fragment's own onRequestPermissionsResult, under request code 2.
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            }
        };
        new PermissionDialog(args).show(fragment.getChildFragmentManager(), PermissionDialog.class.getName());
    }
}
