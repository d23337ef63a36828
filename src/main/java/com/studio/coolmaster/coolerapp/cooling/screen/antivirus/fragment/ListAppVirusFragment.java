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
import com.studio.coolmaster.coolerapp.cooling.adapter.VirusAdapter;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AntivirusActivity;

import java.util.List;

import app.antivirus.list.VirusFragmentListener;
import app.model.AppItem;

/** The apps the scan found a threat in, each with its uninstall; the back arrow closes the list. */
public class ListAppVirusFragment extends Fragment {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public TextView tvTitle;
    public RecyclerView rcvApp;
    public List<AppItem> apps;
    public int selectedPosition = -1;
    private VirusAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_virus, container, false);
        ButterKnife.bind(this, view);
        tvToolbar.setText(R.string.av_title_virus);
        adapter = new VirusAdapter(apps, new VirusFragmentListener(this));
        rcvApp.setAdapter(adapter);
        showCount();
        return view;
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
        tvTitle.setText(getString(R.string.av_virus_count, apps.size()));
    }
}
