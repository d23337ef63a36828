/*
 * Builds an app-info dialog for the AppItem in the public app field, which must be set before the
 * dialog is shown. The layout is inflated, bound with ButterKnife, and filled with the icon, name,
 * version, install date and permissions from the package manager, plus the APK file's size. The
 * permissions go to the nested PermissionAdapter. click() dismisses the dialog and, for the
 * uninstall view, hands the app to the callback or, with no callback, starts the system request
 * from uninstallIntent().
 */
package com.studio.coolmaster.coolerapp.cooling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.studio.coolmaster.coolerapp.cooling.R;

import java.io.File;
import java.util.Date;

import app.model.AppItem;

/**
 * An installed app's icon, name, version, install date, size and requested permissions, with
 * cancel and uninstall. Uninstall goes to the callback, or without one straight to the system.
 */
public class DialogAppInfor extends DialogFragment {

    public interface Callback {
        void onUninstall(AppItem app);
    }

    /**
     * Must be set before show(), since onCreateDialog uses it at once without a null check.
     */
    public AppItem app;
    /**
     * Optional; when null, uninstall goes straight to the system.
     */
    public Callback callback;

    public RoundedImageView imIconApp;
    public TextView tvAppName;
    public TextView tvVersion;
    public TextView tvDate;
    public TextView tvSize;
    public RecyclerView rcvPermisson;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the dialog supplies its own window.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_app_infor, null);
        // Binding happens before any view field below is touched.
        ButterKnife.bind(this, view);
        PackageManager pm = requireContext().getPackageManager();
        imIconApp.setImageDrawable(app.appInfo.loadIcon(pm));
        tvAppName.setText(app.getName());
        // Starts empty so the list stays valid when the package lookup fails or lists no
        // permissions.
        String[] permissions = new String[0];
        try {
            // GET_PERMISSIONS is what makes requestedPermissions filled in.
            PackageInfo info = pm.getPackageInfo(app.appInfo.packageName, PackageManager.GET_PERMISSIONS);
            // A missing version name becomes an empty string, and trim() drops the whitespace then
            // left at the ends.
            tvVersion.setText(getString(R.string.av_version, info.versionName == null ? "" : info.versionName).trim());
            // The date uses the device's date format for the user's locale.
            tvDate.setText(getString(R.string.av_install_date,
                    DateFormat.getDateFormat(requireContext()).format(new Date(info.firstInstallTime))));
            if (info.requestedPermissions != null) {
                permissions = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Already uninstalled: only the name and icon are left to show.
        }
        // The size is that of the package's APK file; File.length() gives 0 for a missing file,
        // and a null path is taken as 0 too.
        long size = app.appInfo.sourceDir == null ? 0 : new File(app.appInfo.sourceDir).length();
        // formatFileSize turns the byte count into a short readable size for the device's locale.
        tvSize.setText(getString(R.string.av_size, Formatter.formatFileSize(requireContext(), size)));
        rcvPermisson.setAdapter(new PermissionAdapter(permissions));
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        // A transparent window background lets the layout's own shape show instead of the dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public void click(View view) {
        // Both buttons dismiss first; only the uninstall view goes on.
        dismiss();
        if (view.getId() == R.id.tv_uninstall) {
            if (callback != null) {
                callback.onUninstall(app);
            } else {
                // Without a callback the system's uninstall prompt opens, and nothing here learns
                // whether the user confirmed.
                startActivity(uninstallIntent(app.appInfo.packageName));
            }
        }
    }

    /** The system's request to uninstall a package. */
    public static Intent uninstallIntent(String packageName) {
        // For example, com.example.app becomes package:com.example.app.
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    }

    /** One row a permission, by its label when the system knows it. */
    static class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] permissions;

        PermissionAdapter(String[] permissions) {
            this.permissions = permissions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row's root view is cast to TextView, so item_permission must be a lone TextView.
            Context context = holder.itemView.getContext();
            // The raw name, such as android.permission.CAMERA, is the fallback.
            CharSequence label = permissions[position];
            try {
                // The label lookup runs again on each bind.
                label = context.getPackageManager().getPermissionInfo(permissions[position], 0)
                        .loadLabel(context.getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown to the system: the permission's own name stands.
            }
            ((TextView) holder.itemView).setText(label);
        }

        @Override
        public int getItemCount() {
            return permissions.length;
        }
    }
}
