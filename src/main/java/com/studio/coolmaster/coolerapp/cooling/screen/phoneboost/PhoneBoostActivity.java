/*
 * Runs phone boost, CPU cooler or power saving, chosen by the int scan-type extra through
 * ScreenFunction.fromValue, with PHONE_BOOST as fallback. The matching scan view is shown while
 * the scan runs. onCreate sets scanning and starts ScanAppsTask with a PhoneBoostScanListener that
 * gets this activity, and the boost button hands the activity to AppKillTask. showSelectedCount
 * keeps the count label and the select-all box in step with the ticks.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.phoneboost;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAskPermission;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogSelection;
import com.studio.coolmaster.coolerapp.cooling.service.ForceStopAccessibility;
import com.studio.coolmaster.coolerapp.cooling.widget.CpuScanView;
import com.studio.coolmaster.coolerapp.cooling.widget.PowerScanView;
import com.studio.coolmaster.coolerapp.cooling.widget.RocketScanView;

import java.util.ArrayList;
import java.util.List;

import app.boost.listeners.AccessibilitySettingsListener;
import app.boost.listeners.AppKillTask;
import app.boost.listeners.IgnoreAppMenuListener;
import app.boost.listeners.PhoneBoostDialogListener;
import app.boost.listeners.PhoneBoostScanListener;
import app.cooler.phone.tools.core.screen.AccessibilityPermissionCallback;
import app.cooler.phone.tools.core.task.ScanAppsTask;
import app.model.AppItem;
import modules.cooler.app.shared.core.screen.BaseActivity;
import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * Phone boost, CPU cooler and power saving (scanType): scans the running apps under the matching
 * scan view, lists them all ticked, and stops the ticked ones through the accessibility service.
 */
public class PhoneBoostActivity extends BaseActivity {
    public static final String EXTRA_SCAN_TYPE = "scan type";

    /**
     * Shared by the adapter and by the count and select-all code; it starts empty.
     */
    public List<AppItem> appItems = new ArrayList<>();
    /**
     * Set to true just before the scan starts; nothing in this class clears it.
     */
    public boolean scanning;
    /** The user was sent to the accessibility settings; on return the service is checked. */
    public boolean accessibilityRequested;
    public CheckBox cbSelectAll;
    public AppSelectAdapter adapter;
    public TextView tvNumberAppKill;
    public View llPhoneBooster;
    public View imMenuToolbar;
    /**
     * Never null after onCreate, because an unmapped value falls back to PHONE_BOOST.
     */
    public ScreenFunction.ScreenFunctionType scanType;
    public CpuScanView mCpuScanView;
    public RocketScanView mRocketScanView;
    public PowerScanView mPowerScanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        scanType = ScreenFunction.fromValue(getIntent().getIntExtra(EXTRA_SCAN_TYPE, 0));
        // fromValue gives null for a value it cannot map, and the screen then runs as phone boost.
        if (scanType == null) {
            scanType = ScreenFunction.ScreenFunctionType.PHONE_BOOST;
        }
        ((TextView) findViewById(R.id.tv_toolbar)).setText(scanType.title);
        cbSelectAll = findViewById(R.id.cb_select_all);
        tvNumberAppKill = findViewById(R.id.tv_number_app_kill);
        llPhoneBooster = findViewById(R.id.ll_phone_booster);
        imMenuToolbar = findViewById(R.id.im_menu_toolbar);
        mCpuScanView = findViewById(R.id.cpu_scan_view);
        mRocketScanView = findViewById(R.id.rocket_scan_view);
        mPowerScanView = findViewById(R.id.power_scan_view);
        // CPU_COOLER and POWER_SAVING get their own views, and every other type gets the rocket
        // view. Only the chosen view is made visible here.
        View scanView = scanType == ScreenFunction.ScreenFunctionType.CPU_COOLER ? mCpuScanView
                : scanType == ScreenFunction.ScreenFunctionType.POWER_SAVING ? mPowerScanView : mRocketScanView;
        scanView.setVisibility(View.VISIBLE);

        adapter = new AppSelectAdapter(appItems, true, new AppSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The count is recomputed from every item's flag, not from the tapped position.
                showSelectedCount();
            }
        });
        ((RecyclerView) findViewById(R.id.rcv_app)).setAdapter(adapter);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled, so its state is the new selection for every
                // row. The list is redrawn because the flags changed outside the adapter.
                setAllAppsSelected(cbSelectAll.isChecked());
                adapter.notifyDataSetChanged();
                showSelectedCount();
            }
        });
        findViewById(R.id.tv_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppKillTask(PhoneBoostActivity.this).call();
            }
        });
        // A permission dialog restored with this screen comes back without its listener.
        DialogAskPermission askPermission = (DialogAskPermission) getSupportFragmentManager().findFragmentByTag(DialogAskPermission.class.getSimpleName());
        if (askPermission != null) {
            // The restored dialog gets a fresh callback bound to this new activity instance.
            askPermission.listener = new AccessibilityPermissionCallback(this);
        }
        imMenuToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PhoneBoostActivity.this, v);
                popup.inflate(R.menu.menu_boost);
                popup.setOnMenuItemClickListener(new IgnoreAppMenuListener(PhoneBoostActivity.this));
                popup.show();
            }
        });
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        scanning = true;
        // On the thread pool the scan is not queued behind other AsyncTasks on the default serial
        // executor.
        new ScanAppsTask(this, new PhoneBoostScanListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only the flags change here; callers must redraw the adapter and refresh the count
     * themselves.
     */
    public void setAllAppsSelected(boolean selected) {
        for (AppItem item : appItems) {
            item.checked = selected;
        }
    }

    /**
     * Example: 3 of 5 ticked shows "3" and clears select-all, while 5 of 5 ticks it.
     */
    private void showSelectedCount() {
        int count = 0;
        for (AppItem item : appItems) {
            if (item.checked) {
                count++;
            }
        }
        tvNumberAppKill.setText(String.valueOf(count));
        // With no apps, 0 equals 0 and the select-all box is ticked.
        cbSelectAll.setChecked(count == appItems.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null instance means the service is not connected. The flag is cleared before the
        // dialog is shown, so a later resume does not show it again.
        if (accessibilityRequested && ForceStopAccessibility.instance == null) {
            accessibilityRequested = false;
            DialogSelection.newInstance(getString(R.string.accessibility_off), getString(R.string.boost_accessibility_description),
                    getString(R.string.open_settings), getString(R.string.cancel), new AccessibilitySettingsListener(this))
                    .show(getSupportFragmentManager(), DialogSelection.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly but asks for confirmation, and the dialog's listener acts on
        // the answer. The toolbar back arrow also goes through here.
        DialogSelection.newInstance(getString(R.string.stop_boost_title), getString(R.string.stop_boost_content),
                getString(R.string.stop), getString(R.string.cancel), new PhoneBoostDialogListener(this))
                .show(getSupportFragmentManager(), DialogSelection.class.getName());
    }
}
