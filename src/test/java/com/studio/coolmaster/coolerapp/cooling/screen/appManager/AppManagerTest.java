/*
 * Drives the app manager screen as the tools list opens it. Three packages are installed, the
 * activity is started with the intent from openFromTools, and the test waits until the progress
 * bar is GONE before reading groups. A package flagged as an updated system app lands in the first
 * group ("User apps") together with the plain app, while the pure system app forms the second
 * group, and only the first group starts expanded. Tapping a child opens DialogAppInfor, whose
 * uninstall button starts ACTION_DELETE for that package and then closes the dialog.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.appManager;

import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.idle;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.install;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.openFromTools;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.AppGroup;
import modules.cooler.app.shared.core.utils.ScreenFunction;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Before
    public void setUp() throws Exception {
        com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.enableTaps();
    }

    /**
     * Returns the group's package names in list order. It also asserts that the group's count
     * field equals the size of apps, so every caller checks that count stays in step with the
     * list.
     */
    private static List<String> packages(AppGroup group) {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : group.apps) {
            names.add(app.packageName);
        }
        assertEquals(names.size(), group.count);
        return names;
    }

    @Test
    public void appManagerGroupsUserAndSystemAppsAndOpensAppInfo() throws Exception {
        // Flags are 0, so this is an ordinary user app. The two permission strings are why the
        // info dialog's permission list has 2 rows.
        install("com.example.notes", "Notes", 0, "android.permission.CAMERA", "android.permission.INTERNET");
        // Carries both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP, yet the assertions below expect it
        // in the user group, ahead of Notes.
        install("com.vendor.updated", "Browser", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("com.vendor.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        Intent intent = openFromTools(R.id.rcv_clean_boost, ScreenFunctionType.APP_MANAGER, ScreenFunction.cleanBoostFunctions);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        // Loading finishes off the main call path, so the test blocks in runUntil until the
        // progress bar is GONE and only then reads groups.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.progressBar.getVisibility() == android.view.View.GONE;
            }
        });

        assertEquals(2, activity.groups.size());
        assertEquals("User apps", activity.groups.get(0).title);
        assertEquals(List.of("com.vendor.updated", "com.example.notes"), packages(activity.groups.get(0)));
        assertEquals(List.of("com.vendor.settings"), packages(activity.groups.get(1)));
        ExpandableListView list = activity.mRecyclerView;
        // Only the user group starts expanded, which is why flat list positions 1 and 2 below are
        // its two children.
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        idle(100);

        // the second user app opens its info
        list.performItemClick(list.getChildAt(2), 2, 1);
        idle(100);
        // The activity shows the info dialog under an empty tag, so the lookup uses "".
        DialogAppInfor dialog = (DialogAppInfor) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("Notes", dialog.tvAppName.getText().toString());
        assertEquals("Version 1.2", dialog.tvVersion.getText().toString());
        RecyclerView permissions = dialog.rcvPermisson;
        assertEquals(2, permissions.getAdapter().getItemCount());
        // The uninstall button starts ACTION_DELETE with a package: URI for the app shown; after
        // idling, the dialog is no longer added.
        dialog.getDialog().findViewById(R.id.tv_uninstall).performClick();
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        idle(100);
        assertFalse(dialog.isAdded());
    }
}
