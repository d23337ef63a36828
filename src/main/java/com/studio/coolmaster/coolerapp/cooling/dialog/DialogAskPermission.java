/*
 * A dialog fragment that explains why a settings screen or permission is needed and tells the host
 * when the user confirms. newInstance puts the action string in the arguments and the listener in
 * a field. onCreateDialog inflates the layout, binds the content text through ButterKnife and
 * picks the message by comparing the action with known values. onStart styles the window. show
 * keeps a second copy from being added. The confirm button is wired in
 * DialogAskPermission_ViewBinding, which dismisses the dialog and then calls the listener.
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;

public class DialogAskPermission extends DialogFragment {

    /**
     * May be null, since it is not kept in the arguments; the confirm click then just dismisses
     * without a callback.
     */
    public ConfirmListener listener;

    public String action;

    @BindView(R.id.tv_content)
    public TextView tvContent;


    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so callers
     * should build instances through newInstance instead.
     */
    public DialogAskPermission() {
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read from the arguments, which outlive a recreated fragment; the listener is set again by
        // the host.
        action = getArguments().getString("action");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_ask_permission, null);
        // Fills the @BindView field tvContent, so it must run before the text is set below.
        ButterKnife.bind(this, view);
        alertDialogBuilder.setView(view);
        try{
            // An action that matches no branch leaves the layout's default text; for example,
            // Settings.ACTION_USAGE_ACCESS_SETTINGS shows grant_app_permission.
            if (action.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                tvContent.setText(getString(R.string.overlay_permission));
    
            } else if (action.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
                tvContent.setText(getString(R.string.accessibility_setting_permission));
    
            } else if (action.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
                tvContent.setText(getString(R.string.listen_notification_permission));
            } else if (action.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
                tvContent.setText(getString(R.string.write_setting_permission));
            } else if (action.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
                tvContent.setText(getString(R.string.grant_app_permission));
            } else if (action.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                tvContent.setText(getString(R.string.external_storage_permission));
            } 
        }catch(Exception e){
            // The content text is left unchanged when no action is set.
        }

        return alertDialogBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Styling is skipped when the fragment has no dialog.
        if (dialog != null){
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The dim amount only takes effect together with FLAG_DIM_BEHIND, set next; 0.7 darkens
        // the content behind strongly but not fully.
        windowParams.dimAmount = 0.7f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.setAttributes(windowParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A color value of 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}


    public static DialogAskPermission newInstance(String _action, ConfirmListener confirmListener) {
        DialogAskPermission frag = new DialogAskPermission();
        frag.listener = confirmListener;
        Bundle args = new Bundle();
        args.putString("action", _action);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The passed tag is ignored in favor of the class name, so findFragmentByTag can find an
        // earlier copy; if one exists, this instance and its listener are never shown.
        String tagCurrent = this.getClass().getSimpleName();
        Fragment previous = manager.findFragmentByTag(tagCurrent);
        if (previous == null) {
            super.show(manager, tagCurrent);
        }
    }

}
