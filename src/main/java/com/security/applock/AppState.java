package com.security.applock;

import com.security.applock.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state of the lock part: its open screens, and whether the last lock screen shown
 * for a locked app was passed (read and cleared by the lock service).
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    public static final List<BaseActivity> openActivities = new ArrayList<>();

    public boolean unlocked;

    public static AppState getInstance() {
        return INSTANCE;
    }
}
