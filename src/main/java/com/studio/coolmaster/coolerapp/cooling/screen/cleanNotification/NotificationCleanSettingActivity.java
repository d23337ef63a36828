/*
 * Lets the user switch the notification cleaner on or off and choose which apps it covers, in two
 * lists that each have a select-all switch. onCreate wires the views, builds one adapter over
 * networkApps and one over thirdApps, and finally starts an AppLoader with an
 * AppListLoadedListener that gets this activity. Until that loader reports back, both lists are
 * empty. Every tick, whether from a row or from a select-all switch, ends in saveSelectedApps,
 * which rebuilds the whole stored package set from both lists instead of adding or removing a
 * single entry.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.cleanNotification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.AppItem;
import app.notification.AppListLoadedListener;
import app.notification.NetworkAppSelectListener;
import app.notification.ThirdAppSelectListener;
import app.task.AppLoader;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * Turns the notification cleaner on or off and picks the apps whose notifications it takes:
 * social and messaging apps first, then the other apps. Every change is saved at once.
 */
public class NotificationCleanSettingActivity extends BaseActivity {
    /**
     * Both lists start empty, and the adapters are built over them before any app is loaded.
     */
    public List<AppItem> networkApps = new ArrayList<>();
    public List<AppItem> thirdApps = new ArrayList<>();
    public View llNetworkApp;
    public View llThirdApp;
    public View progressBar;
    /**
     * The stored package set as read once in onCreate; later saves do not update this field.
     */
    public Iterable<String> selectedPackages;
    public SwitchCompat swNetworkAll;
    public SwitchCompat swThirdAppAll;
    public SwitchCompat swCleanNotification;
    public AppSelectAdapter networkAdapter;
    public AppSelectAdapter thirdAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_setting);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_notification_clean);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llNetworkApp = findViewById(R.id.ll_network_app);
        llThirdApp = findViewById(R.id.ll_third_app);
        progressBar = findViewById(R.id.progress_bar);
        swNetworkAll = findViewById(R.id.sw_network_all);
        swThirdAppAll = findViewById(R.id.sw_third_app_all);
        swCleanNotification = findViewById(R.id.sw_clean_notification);
        // This is read before the AppLoader is started at the end of onCreate.
        selectedPackages = AppUtils.getCleanNotificationApps();

        final NetworkAppSelectListener networkSelect = new NetworkAppSelectListener(this);
        final ThirdAppSelectListener thirdAppSelect = new ThirdAppSelectListener(this);
        networkAdapter = new AppSelectAdapter(networkApps, true, new AppSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The save runs after the select listener, so it sees whatever that listener
                // changed.
                networkSelect.onItemClick(position);
                saveSelectedApps();
            }
        });
        thirdAppAdapter = new AppSelectAdapter(thirdApps, true, new AppSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                thirdAppSelect.onItemClick(position);
                saveSelectedApps();
            }
        });
        ((RecyclerView) findViewById(R.id.rcv_network_app)).setAdapter(networkAdapter);
        ((RecyclerView) findViewById(R.id.rcv_third_app)).setAdapter(thirdAppAdapter);
        swNetworkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when the click arrives, so isChecked gives the
                // new state, which every row of this list takes.
                selectAll(networkApps, networkAdapter, swNetworkAll.isChecked());
            }
        });
        swThirdAppAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(thirdApps, thirdAppAdapter, swThirdAppAll.isChecked());
            }
        });
        swCleanNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the on/off flag is stored here; the app selection is stored separately
                // under CLEAN_NOTIFICATION_APPS.
                AppUtils.setNotificationCleanerEnabled(swCleanNotification.isChecked());
            }
        });
        // Shows the stored state; the switch's click listener is not triggered by setChecked.
        setCleanEnabled(AppUtils.isNotificationCleanerEnabled());

        new AppLoader(this, new AppListLoadedListener(this)).execute();
    }

    /** Shows whether the cleaner is on. */
    public void setCleanEnabled(boolean enabled) {
        swCleanNotification.setChecked(enabled);
    }

    /**
     * Sets every item of one list, redraws that list, then saves both lists together. Example:
     * turning the other-apps switch off clears every other app but keeps ticked social apps in the
     * saved set.
     */
    private void selectAll(List<AppItem> apps, AppSelectAdapter adapter, boolean checked) {
        for (AppItem item : apps) {
            item.checked = checked;
        }
        adapter.notifyDataSetChanged();
        saveSelectedApps();
    }

    private void saveSelectedApps() {
        Set<String> packages = new HashSet<>();
        // Both lists are walked because one stored set covers them both; the HashSet keeps a
        // package found twice only once.
        for (List<AppItem> apps : Arrays.asList(networkApps, thirdApps)) {
            for (AppItem item : apps) {
                if (item.checked) {
                    packages.add(item.appInfo.packageName);
                }
            }
        }
        // Replaces the stored set as a whole; with nothing ticked, an empty set is stored.
        AppUtils.setAppList(AppUtils.CLEAN_NOTIFICATION_APPS, packages);
    }
}
