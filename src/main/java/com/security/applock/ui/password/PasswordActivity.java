/*
 * Shows the lock screen that asks for a pattern or a PIN. The launching intent's action decides
 * whether the screen is a change or switch flow, which the user may leave, or a gate, which closes
 * every tracked activity on back. The navigation graph is inflated at runtime so that its start
 * destination follows the stored lock mode before the graph is attached to the host's controller.
 */
package com.security.applock.ui.password;

import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.security.applock.AppState;
import com.security.applock.databinding.ActivityPasswordBinding;
import com.security.applock.ui.BaseActivity;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

public class PasswordActivity extends BaseActivity {

    /**
     * True means the user may back out. It stays true when the intent or its action is null, so
     * only an action that holds none of the four change or switch texts turns the screen into a
     * gate.
     */
    public boolean changeMode = true;

    @Override
    public ViewBinding createViewBinding() {
        return ActivityPasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return ((ActivityPasswordBinding)binding).contentView;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void setupNavigation() {
        if (getIntent() != null && getIntent().getAction() != null) {
            // These are substring checks, so a longer action that contains one of these texts also
            // counts.
            changeMode = getIntent().getAction().contains("action change pattern code")
                    || getIntent().getAction().contains("action change pin code")
                    || getIntent().getAction().contains("action check pattern code switch")
                    || getIntent().getAction().contains("action check pin code switch");
        }
        setSupportActionBar(((ActivityPasswordBinding)binding).toolbar);
        getSupportActionBar().setElevation(0.0f);
        // The up arrow is shown only in change mode, which matches onSupportNavigateUp handling up
        // only then.
        getSupportActionBar().setDisplayHomeAsUpEnabled(changeMode);
        getSupportActionBar().setDisplayShowHomeEnabled(changeMode);
        ((ActivityPasswordBinding)binding).toolbar.setTitleTextColor(getResources().getColor(android.R.color.transparent));
        NavController navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph = navController.getNavInflater()
                .inflate(R.navigation.password_navigation);
        // The start destination is set on the inflated graph before setGraph, so the first
        // fragment shown is the pattern or PIN screen.
        graph.setStartDestination(LockPreferences.isPatternMode() ?
                R.id.nav_pattern_code : R.id.nav_pin_code);
        navController.setGraph(graph, null);
    }

    @Override
    public void onBackPressed() {
        // In gate mode back does not return to the guarded app. It closes each tracked activity
        // and then empties the shared list so no stale entries remain.
        if (!changeMode) {
            for (BaseActivity activity : AppState.openActivities) {
                if (activity != null) {
                    activity.closeActivity();
                }
            }
            AppState.openActivities.clear();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (changeMode) {
            onBackPressed();
        }
        // Returning false in gate mode tells the toolbar that up was not handled.
        return changeMode;
    }
}
