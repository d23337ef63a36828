/*
 * Hosts a navigation flow that starts at the question-confirm destination instead of the graph's
 * default start. It inflates its layout binding, sets the toolbar up as an action bar with an up
 * arrow and no visible title, and hands the intent's extras to the start screen. Up presses go
 * through onBackPressed.
 */
package com.security.applock.ui.forgotpassword;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.studio.coolmaster.coolerapp.cooling.R;

import com.security.applock.databinding.ActivityPasswordBinding;
import com.security.applock.ui.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {

    @Override
    public ViewBinding createViewBinding() {
        return ActivityPasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return ((ActivityPasswordBinding) binding).contentView;
    }

    @Override
    public void setupNavigation() {
        setSupportActionBar(((ActivityPasswordBinding) binding).toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((ActivityPasswordBinding) binding).toolbar.setTitleTextColor(getResources().getColor(android.R.color.transparent));

        // The layout must contain a NavHostFragment with ID nav_host_fragment, or this cast fails.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
        graph.setStartDestination(R.id.nav_question_confirm);
        // The graph is changed before setGraph so the controller builds its back stack from the
        // changed graph. The intent's extras (e.g. "change question") are the screen's arguments.
        navController.setGraph(graph, getIntent().getExtras());
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button; returning true marks the event as
                // handled.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
