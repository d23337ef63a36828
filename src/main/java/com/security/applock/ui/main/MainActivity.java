/*
 * BaseActivity's onCreate runs setupNavigation, which sets the toolbar as the action bar, loads
 * the app list into appArgs and starts mobile_navigation with them. On a first creation this class
 * then opens PasswordActivity for the pattern check, broadcasts to RestarterBroadcastReceiver and
 * asks for usage access if missing. The menu shows only on nav_apps, and each destination change
 * updates the up arrow, title and menu.
 */
package com.security.applock.ui.main;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.security.applock.databinding.ActivityPasswordBinding;
import com.security.applock.service.receiver.RestarterBroadcastReceiver;
import com.security.applock.ui.BaseActivity;
import com.security.applock.ui.guildPermission.GuildPermissionActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.PermissionDialog;

/**
 * The lock home, behind the password: the installed apps with their lock switches (user apps
 * first, system apps from the menu), and the settings and app mask screens of mobile_navigation.
 * It keeps the lock service running.
 */
public class MainActivity extends BaseActivity implements NavController.OnDestinationChangedListener {
    public NavController navController;
    /**
     * Built once in setupNavigation and passed as the start arguments and with every menu
     * navigation, so each destination sees the same list taken at creation.
     */
    public Bundle appArgs;

    @Override
    public ViewBinding createViewBinding() {
        return ActivityPasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a first creation, so recreation after rotation or a
        // process restore does not re-prompt for the password or reopen the dialog.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, PasswordActivity.class).setAction("action check pattern code"));
            sendBroadcast(new Intent(this, RestarterBroadcastReceiver.class).putExtra("type alarm manager", "start service FromAM"));
            if (!hasUsageAccess()) {
                askUsageAccess();
            }
        }
    }

    @Override
    public void setupNavigation() {
        setSupportActionBar(((ActivityPasswordBinding) binding).toolbar);
        appArgs = new Bundle();
        // setupNavigation runs inside super.onCreate, before the body of this onCreate, so the
        // list and graph exist before the password screen is launched.
        appArgs.putParcelableArrayList("data", loadApps());
        // The listener is added before setGraph, so navigating to the start destination already
        // calls onDestinationChanged.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        navController.addOnDestinationChangedListener(this);
        navController.setGraph(R.navigation.mobile_navigation, appArgs);
    }

    /** The launchable apps but this one, each with its lock state. */
    public ArrayList<CommLockInfo> loadApps() {
        ArrayList<CommLockInfo> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(launcher, 0)) {
            ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;
            if (!info.packageName.equals(getPackageName()) && seen.add(info.packageName)) {
                apps.add(new CommLockInfo(info, LockPreferences.isPackageLocked(info.packageName)));
            }
        }
        return apps;
    }

    public boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as access; any other mode, including MODE_DEFAULT, makes this
        // return false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** The lock service sees the front app only with usage access: explains it, then opens its setting. */
    public void askUsageAccess() {
        PermissionDialog.PermissionArgs args = new PermissionDialog.PermissionArgs();
        args.permission = Settings.ACTION_USAGE_ACCESS_SETTINGS;
        args.positiveText = getString(R.string.ok);
        args.callback = new DialogCallback() {
            @Override
            public void onResult(BaseDialog<?, ?> dialog, HashMap<String, Object> result) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                GuildPermissionActivity.launch(MainActivity.this, Settings.ACTION_USAGE_ACCESS_SETTINGS);
            }
        };
        new PermissionDialog(args).show(getSupportFragmentManager(), PermissionDialog.class.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in onDestinationChanged makes this run again, so the menu appears
        // only while nav_apps is current.
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getId() == R.id.nav_apps) {
            getMenuInflater().inflate(R.menu.menu_lock_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item whose id matches a node in the graph navigates there with appArgs; all other
        // items go to the default handling.
        if (navController.getGraph().findNode(item.getItemId()) != null) {
            navController.navigate(item.getItemId(), appArgs);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default handling when navigateUp has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(destination.getId() != R.id.nav_apps);
        if (destination.getLabel() != null) {
            setTitle(destination.getLabel());
        }
        invalidateOptionsMenu();
    }
}
