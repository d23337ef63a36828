/*
 * Shows the user-installed apps other than this one, sorted by name, each ticked if it is in the
 * stored list chosen by the intent's list type. After every tap it stores the whole ticked set
 * again. start passes the enum constant by name; onCreate turns it back with valueOf and falls
 * back to IGNORE when the extra is missing.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.AppSelectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.boost.listeners.AppNameComparator;
import app.model.AppItem;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * The installed apps with a tick each; the ticked ones are saved at once as the chosen list (the
 * boost ignore list or the antivirus white list).
 */
public class AppSelectActivity extends BaseActivity {
    public static final String EXTRA_LIST_TYPE = "list type";

    /**
     * Each type pairs the preferences key of its stored package set with the string shown as the
     * toolbar title.
     */
    public enum ListType {
        IGNORE(AppUtils.IGNORE_APPS, R.string.ignore_list),
        WHILE_LIST_VIRUS(AppUtils.WHITE_LIST_VIRUS, R.string.white_list);

        public final String key;
        public final int title;

        ListType(String key, int title) {
            this.key = key;
            this.title = title;
        }
    }

    public ListType listType;
    public final List<AppItem> apps = new ArrayList<>();

    public static void start(Context context, ListType type) {
        // The type travels as its name string, which onCreate reads back with valueOf.
        context.startActivity(new Intent(context, AppSelectActivity.class).putExtra(EXTRA_LIST_TYPE, type.name()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        String type = getIntent().getStringExtra(EXTRA_LIST_TYPE);
        // Only a missing extra falls back to IGNORE; a name that is not a ListType constant makes
        // valueOf throw IllegalArgumentException.
        listType = type == null ? ListType.IGNORE : ListType.valueOf(type);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(listType.title);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Set<String> saved = AppUtils.getAppList(listType.key);
        PackageManager pm = getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps and this app are never listed. A saved package that is not listed, such
            // as an app since uninstalled, is dropped by the next save, since the save rebuilds
            // the set from this list alone.
            if (AppUtils.isUserApp(info) && !info.packageName.equals(getPackageName())) {
                AppItem item = new AppItem(info, pm.getApplicationLabel(info).toString());
                item.checked = saved.contains(info.packageName);
                apps.add(item);
            }
        }
        // The order is fixed once here; the adapter shows apps in this sorted order.
        Collections.sort(apps, AppNameComparator.INSTANCE);
        RecyclerView list = findViewById(R.id.rcv_app);
        list.setAdapter(new AppSelectAdapter(apps, true, new AppSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is not used; the set is rebuilt from every item's checked
                // flag, so it reflects the tap only if that flag changed before this callback.
                Set<String> packages = new HashSet<>();
                for (AppItem item : apps) {
                    if (item.checked) {
                        packages.add(item.appInfo.packageName);
                    }
                }
                AppUtils.setAppList(listType.key, packages);
            }
        }));
    }
}
