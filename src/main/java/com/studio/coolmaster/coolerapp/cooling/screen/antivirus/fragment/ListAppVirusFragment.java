/*
 * Lists apps from the scan and removes rows as their apps get uninstalled. onCreateView passes its
 * layout, titles and a VirusAdapter to show, which ListAppDangerousFragment reuses with its own
 * layout and adapter. uninstall records the row in selectedPosition and starts the uninstall flow
 * for a result. onActivityResult then checks whether the package is still installed, and only if
 * it is gone does it drop that row and update the count.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.VirusAdapter;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;

import java.util.List;

import app.antivirus.list.VirusFragmentListener;
import app.model.AppItem;

/** The apps the scan found a threat in, each with its uninstall; the back arrow closes the list. */
public class ListAppVirusFragment extends Fragment {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public TextView tvTitle;
    public RecyclerView rcvApp;
    /**
     * The caller sets this before the fragment is shown. Rows are removed from this same list
     * object, so the caller's list shrinks too.
     */
    public List<AppItem> apps;
    /**
     * Stays -1 until the first uninstall. onActivityResult uses it to find the row, so it must
     * still hold the position that the flow was started for.
     */
    public int selectedPosition = -1;
    private RecyclerView.Adapter<?> adapter;
    /**
     * A string resource that takes the app count as its format argument.
     */
    private int countText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return show(inflater.inflate(R.layout.fragment_list_app_virus, container, false), R.string.av_title_virus,
                R.string.av_virus_count, new VirusAdapter(apps, new VirusFragmentListener(this)));
    }

    /** Binds the list's views, titles the list and shows the apps and their count. */
    View show(View view, int title, int countText, RecyclerView.Adapter<?> adapter) {
        ButterKnife.bind(this, view);
        tvToolbar.setText(title);
        this.countText = countText;
        this.adapter = adapter;
        rcvApp.setAdapter(adapter);
        showCount();
        return view;
    }

    public void uninstall(int position) {
        selectedPosition = position;
        // Request code 1 marks this call; onActivityResult reads neither the request code nor the
        // result code and checks the package state instead.
        startActivityForResult(DialogAppInfor.uninstallIntent(apps.get(position).appInfo.packageName), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The result code is not read. If the package is still found, the user cancelled or
            // the uninstall did not happen, and nothing changes.
            requireContext().getPackageManager().getApplicationInfo(apps.get(selectedPosition).appInfo.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Uninstalled: the row goes.
            apps.remove(selectedPosition);
            // notifyItemRemoved, called after the list removal, updates only that row instead of
            // rebinding them all.
            adapter.notifyItemRemoved(selectedPosition);
            showCount();
        }
    }

    private void showCount() {
        // For example, with 3 apps and one uninstalled, the title is rebuilt with 2.
        tvTitle.setText(getString(countText, apps.size()));
    }
}
