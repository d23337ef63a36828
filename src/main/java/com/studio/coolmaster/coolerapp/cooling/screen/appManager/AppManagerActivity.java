/*
 * Shows the installed apps in a grouped panel. groups is the list the GroupAdapter is built on,
 * and the panel's item taps go to an AppManagerItemListener on this activity. AppListManager is
 * started last, with an AppManagerListener on this activity, once the adapter and item listener
 * are in place.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.appManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.ArrayList;
import java.util.List;

import app.appmanager.AppManagerItemListener;
import app.appmanager.AppManagerListener;
import app.model.AppGroup;
import app.panel.AppManagerPanel;
import app.task.AppListManager;
import modules.cooler.app.shared.core.screen.BaseActivity;

/** The installed apps in a user and a system group; an app opens its info with uninstall. */
public class AppManagerActivity extends BaseActivity {
    /**
     * The adapter gets this list by reference, so adding to it and then notifying the adapter
     * shows new groups. Assigning a new list to the field would leave the adapter on the old one.
     */
    public List<AppGroup> groups = new ArrayList<>();
    public AppManagerPanel mRecyclerView;
    public AppManagerPanel.GroupAdapter adapter;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_app_manager);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        mRecyclerView = findViewById(R.id.elv_app);
        adapter = new AppManagerPanel.GroupAdapter(groups);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.listener = new AppManagerItemListener(this);
        // Started only after the adapter and the item listener have been set on the panel.
        new AppListManager(this, new AppManagerListener(this)).start();
    }
}
