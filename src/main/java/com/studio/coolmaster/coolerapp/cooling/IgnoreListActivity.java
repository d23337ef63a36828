/*
 * Shows the ignore-list table as a checkable list. load() reads the rows from IgnorList_DataBase
 * into the static ignoreList, adds each app's label and icon, and toggles the empty text. The
 * adaptor wraps that same list object, so every reload refills it in place and is followed by
 * notifyDataSetChanged. Row taps flip each item's chk flag, and the remove button deletes the
 * flagged rows from the table and reloads.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.coolmaster.coolerapp.cooling.adaptors.IgnoreListAdaptor;
import com.studio.coolmaster.coolerapp.cooling.database.IgnorList_DataBase;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;

import java.util.ArrayList;

/**
 * The ignore list, opened from settings: the apps that scans skip. Tapping rows selects them,
 * remove deletes the selected ones, add opens AddIgnoreListActivity. Back returns to settings.
 */
public class IgnoreListActivity extends AppCompatActivity implements View.OnClickListener {
    /** The rows of the ignore-list table, read by the screens that offer or list apps. */
    public static ArrayList<RunningItem> ignoreList = new ArrayList<>();
    /**
     * Opened in onCreate and used by load() and the remove button.
     */
    private IgnorList_DataBase db;
    private IgnoreListAdaptor adaptor;
    private TextView emptyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        db = new IgnorList_DataBase(this);
        emptyTxt = findViewById(R.id.emptyTxt);
        ListView list = findViewById(R.id.ignoreList);
        // load() runs before the adaptor exists, so the adaptor starts with the filled list and
        // needs no notify here.
        load();
        adaptor = new IgnoreListAdaptor(this, R.layout.running_item, ignoreList);
        list.setAdapter(adaptor);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag lives on the item itself, so the adaptor draws the tick from it on the
                // next refresh.
                ignoreList.get(position).setChk(!ignoreList.get(position).isChk());
                adaptor.notifyDataSetChanged();
            }
        });
        findViewById(R.id.backlay).setOnClickListener(this);
        findViewById(R.id.addBtn).setOnClickListener(this);
        findViewById(R.id.removeBtn).setOnClickListener(this);
    }

    /** Reads the table, with each app's label and icon from the package manager. */
    private void load() {
        // Cleared and refilled rather than replaced, because the adaptor keeps a reference to this
        // very list.
        ignoreList.clear();
        PackageManager pm = getPackageManager();
        for (RunningItem item : db.getPakgList()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(item.getPak(), 0);
                item.setLabel(pm.getApplicationLabel(info));
                item.setIcon(pm.getApplicationIcon(info));
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed still gets a row, labelled by its package
                // name and with no icon set.
                item.setLabel(item.getPak());
            }
            ignoreList.add(item);
        }
        // The empty message shows only when the table has no rows.
        emptyTxt.setVisibility(ignoreList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.removeBtn:
                for (RunningItem item : ignoreList) {
                    // Deleting touches only the table, not ignoreList, so the loop can keep
                    // iterating; rows are matched by getPid().
                    if (item.isChk()) db.deletePak(item.getPid());
                }
                // Reloading from the table drops the deleted rows from the shown list.
                load();
                adaptor.notifyDataSetChanged();
                break;
            case R.id.addBtn:
                startActivity(new Intent(this, AddIgnoreListActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // Finished so that this screen is not left below the add screen.
                finish();
                break;
            case R.id.backlay:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SettingActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
