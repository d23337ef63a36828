/*
 * onCreate loads lock preferences and the saved language before super.onCreate. It then registers
 * the screen in AppState.openActivities, builds the binding through createViewBinding, sets its
 * root as content, and calls onPrepare and then setupNavigation, so both hooks can use the
 * binding. onDestroy removes the screen from the list.
 */
package com.security.applock.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.security.applock.AppState;
import com.security.applock.util.LockPreferences;

import app.util.Languages;

/**
 * Base of the lock part's screens: sets the binding's root as content, then runs onPrepare and
 * setupNavigation. Each open screen is listed in AppState.openActivities.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;

    public abstract ViewBinding createViewBinding();

    public View getContentView() {
        return binding.getRoot();
    }

    public void onPrepare() {
    }

    public void setupNavigation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockPreferences.init(this);
        // Applying a saved code also writes it back under the same key; with none saved, the
        // system locale stays in effect.
        String language = getSharedPreferences(getPackageName(), MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", null);
        if (language != null) {
            Languages.setLanguage(this, language);
        }
        super.onCreate(savedInstanceState);
        AppState.openActivities.add(this);
        binding = createViewBinding();
        setContentView(binding.getRoot());
        onPrepare();
        setupNavigation();
    }

    @Override
    protected void onDestroy() {
        AppState.openActivities.remove(this);
        super.onDestroy();
    }

    public void closeActivity() {
        finish();
    }
}
