package com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;

import app.antivirus.list.DangerousAppClickListener;

/**
 * The apps that ask for sensitive permissions, listed and uninstalled as the virus list does. A row
 * opens the app's info with uninstall; skip-all and the back arrow end the step.
 */
public class ListAppDangerousFragment extends ListAppVirusFragment {

    public interface Listener {
        void onSkipAll();
    }

    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return show(inflater.inflate(R.layout.fragment_list_app_dangerous, container, false), R.string.av_title_dangerous,
                R.string.av_dangerous_count, new AppSelectAdapter(apps, false, new DangerousAppClickListener(this)));
    }

    public void click(View view) {
        listener.onSkipAll();
    }
}
