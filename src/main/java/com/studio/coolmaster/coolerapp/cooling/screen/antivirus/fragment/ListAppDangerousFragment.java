package com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment;

import android.content.Intent;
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
import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;

import java.util.List;

import app.antivirus.list.DangerousAppClickListener;
import app.model.AppItem;

/**
 * The apps that ask for sensitive permissions. A row opens the app's info with uninstall; skip-all
 * and the back arrow end the step.
 */
public class ListAppDangerousFragment extends Fragment {

    public interface Listener {
        void onSkipAll();
    }

    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public TextView tvTitle;
    public RecyclerView rcvApp;
    public List<AppItem> apps;
    public Listener listener;
    public int selectedPosition = -1;
    private AppSelectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_dangerous, container, false);
        ButterKnife.bind(this, view);
        tvToolbar.setText(R.string.av_title_dangerous);
        adapter = new AppSelectAdapter(apps, false, new DangerousAppClickListener(this));
        rcvApp.setAdapter(adapter);
        showCount();
        return view;
    }

    public void click(View view) {
        listener.onSkipAll();
    }

    public void uninstall(int position) {
        selectedPosition = position;
        startActivityForResult(DialogAppInfor.uninstallIntent(apps.get(position).appInfo.packageName), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AntivirusActivity.removeIfUninstalled(requireContext(), apps, selectedPosition)) {
            adapter.notifyItemRemoved(selectedPosition);
            showCount();
        }
    }

    private void showCount() {
        tvTitle.setText(getString(R.string.av_dangerous_count, apps.size()));
    }
}
