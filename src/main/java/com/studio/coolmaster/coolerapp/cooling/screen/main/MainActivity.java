/*
 * Hosts the app's main screen: a three-page pager of home, tool and personal fragments switched by
 * a bottom navigation bar, plus routing of launch intents to a function or result screen. onCreate
 * builds the pager, registers the activity with the shared EventDispatcher and starts
 * ServiceManager, then reads intent extras to pick a tab and a screen. Later, onEvent handles
 * navigation and refresh events, and onDestroy unregisters. The homeSelected flag is shared by
 * these paths.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.ExitActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;
import com.studio.coolmaster.coolerapp.cooling.screen.main.personal.FragmentPersional;
import com.studio.coolmaster.coolerapp.cooling.screen.main.tool.FragmentTool;
import com.studio.coolmaster.coolerapp.cooling.service.ServiceManager;
import com.studio.coolmaster.coolerapp.cooling.widget.CustomViewPager;

import app.main.listener.MainNavListener;
import modules.cooler.app.shared.core.screen.BaseActivity;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.EventListener;
import modules.cooler.app.shared.core.event.bus.messages.NavigationEvent;
import modules.cooler.app.shared.core.event.bus.messages.RefreshEvent;
import coolerapp.notification.Analytics;
import modules.cooler.app.shared.core.utils.ScreenFunction;
import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.adapter.HomePagerAdapter;
import modules.rating.dialog.FeedbackDialog;
import modules.rating.dialog.FeedbackDialogListener;
import modules.tools.android.alarm.AlarmScheduler;

public class MainActivity extends BaseActivity implements EventListener {
    @BindView(R.id.bottom_control_view)
    public BottomNavigationView mBottomNavigationView;

    @BindView(R.id.viewpager_home)
    public CustomViewPager mViewPagerHome;
    @BindView(R.id.tv_toolbar)
    public TextView tvTitleToolbar;
    /**
     * Holds parallel fragments and titles lists; onCreate appends to both in the same order so
     * each title's index matches its page.
     */
    public HomePagerAdapter pagerAdapter;
    /**
     * Cleared whenever a launch intent routes to a specific function or result screen, and set
     * again by a RefreshEvent.
     */
    public boolean homeSelected = true;
    /**
     * onCreate joins these as packagePrefix + packageMiddle + packageSuffix, giving the same
     * string as this file's package declaration, and compares it with getPackageName().
     */
    public String packagePrefix = "com.studio.";
    public String packageMiddle = "coolmaster.c";
    public String packageSuffix = "oolerapp.cooling";

    public FragmentHome fragmentHome;

    @Override
    public void onBackPressed() {
        // Any page other than the first is sent back to home by selecting the home item; only from
        // page 0 does back lead to the rating dialog or to exit.
        if (mViewPagerHome.getCurrentItem() != 0) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else {
            // Its close callback is empty, so closing the dialog does nothing further here.
            FeedbackDialogListener dialogListener = new FeedbackDialogListener() {
                @Override
                public void onDialogClosed() {
                }
            };

            try {
                ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = conn != null ? conn.getActiveNetworkInfo() : null;
                // All four checks must hold; with no ConnectivityManager or no active network the
                // result is false and the app exits instead of prompting.
                boolean isConnected = (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting() && activeNetwork.isAvailable());

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The dialog appears only while Show_rate is false (also the default when the key
                // is absent) and the device is online.
                boolean isShowRate = sharedPrefs.getBoolean("Show_rate", false);
                if (isConnected && !isShowRate) {
                    Dialog feedbackDialog = new FeedbackDialog(this, getString(R.string.email_feedback),
                            getString(R.string.Title_email), dialogListener);
                    feedbackDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    feedbackDialog.show();
                } else {
                    ExitActivity.exitApplication(MainActivity.this);
                }
            } catch (Exception exception) {
                // A failure while checking the network or building the dialog still leads to exit.
                exception.printStackTrace();
                ExitActivity.exitApplication(MainActivity.this);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // If the running package name differs from the joined string, throw null raises a
        // NullPointerException and onCreate stops before any view binding or service start.
        if (getPackageName().compareTo(packagePrefix + packageMiddle + packageSuffix) != 0) {
            throw null;
        }

        // Must follow setContentView, because the generated MainActivity_ViewBinding looks each
        // required view up in the decor view and fails if one is absent.
        ButterKnife.bind(this, getWindow().getDecorView());

        EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        // The contains check keeps a single registration of this activity; onDestroy removes it.
        if (!eventDispatcher.listeners.contains(this)) {
            eventDispatcher.listeners.add(this);
        }
        // Start service
        Intent serviceIntent = new Intent(this, ServiceManager.class);
        // From API 26 the service is started through startForegroundService; older releases use
        // plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

        fragmentHome = new FragmentHome();
        fragmentHome.setArguments(new Bundle());

        // Home goes in through addFragment, while tool and personal are appended straight to the
        // fragments and titles lists; both routes must keep the two lists the same length and
        // order. Pages end up as home 0, tool 1, personal 2, and onBackPressed relies on index 0
        // being home.
        pagerAdapter.addFragment(fragmentHome, getString(R.string.title_home));
        Fragment fragmentTool = new FragmentTool();
        fragmentTool.setArguments(new Bundle());
        String titleTool = getString(R.string.title_tool);
        pagerAdapter.fragments.add(fragmentTool);
        pagerAdapter.titles.add(titleTool);
        Fragment fragmentPersional = new FragmentPersional();
        fragmentPersional.setArguments(new Bundle());
        String titlePersional = getString(R.string.title_persional);
        pagerAdapter.fragments.add(fragmentPersional);
        pagerAdapter.titles.add(titlePersional);
        mViewPagerHome.setPagingEnabled(false);
        // With three pages the limit is 3, so no page is torn down when switching tabs.
        mViewPagerHome.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPagerHome.setAdapter(pagerAdapter);

        tvTitleToolbar.setTextSize(20.0F);

        mBottomNavigationView.setOnNavigationItemSelectedListener(new MainNavListener(this));
        // Home is selected before any intent routing, so the branches below can still move the bar
        // to the tools tab.
        mBottomNavigationView.setSelectedItemId(R.id.navigation_home);

        // Open the screen requested by the launching intent
        ScreenFunction.ScreenFunctionType resultFunction = ScreenFunction
                .fromValue(getIntent().getIntExtra("data open result screen", 0));
        // Extras are tried in order: result screen, function, alarm function, then the deep-clean
        // flag; the first that yields a function type decides the route. Each getIntExtra defaults
        // to 0 when the extra is missing, and whatever fromValue returns for 0 decides whether
        // that branch is taken.
        if (resultFunction != null) {
            homeSelected = false;
        } else {
            ScreenFunction.ScreenFunctionType function = ScreenFunction
                    .fromValue(getIntent().getIntExtra("data open function", 0));
            if (function != null) {

                // A function in either cleanBoostFunctions or securityFunctions moves the bar to
                // the tools tab before it opens; other functions leave home selected. For example
                // a value found only in securityFunctions skips the first loop and matches in the
                // second.
                for (ScreenFunction.ScreenFunctionType item : ScreenFunction.cleanBoostFunctions) {
                    if (item == function) {
                        mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                        break;
                    }
                }

                for (ScreenFunction.ScreenFunctionType item : ScreenFunction.securityFunctions) {
                    if (item == function) {
                        mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                        break;
                    }
                }

                homeSelected = false;
                openFunction(function);
                // Returns so openResultScreen is not reached; this path opens a function, not a
                // result.
                return;
            } else {
                // Alarm launches: PHONE_BOOST, CPU_COOLER and POWER_SAVING each log an event and
                // schedule their next alarm with the same delay, JUNK_FILES only logs, and any
                // other type only opens.
                function = ScreenFunction.fromValue(getIntent().getIntExtra("alarm open funtion", 0));
                if (function != null) {
                    homeSelected = false;
                    openFunction(function);

                    // set time for alarm
                    if (function == ScreenFunction.ScreenFunctionType.PHONE_BOOST) {
                        Analytics.getInstance().logEvent(10004);
                        AppUtils.setNextAlarmDelay(7200000L);
                        AlarmScheduler.scheduleAlarm(this, "alarm phone boost", 7200000L);
                    } else if (function == ScreenFunction.ScreenFunctionType.CPU_COOLER) {
                        Analytics.getInstance().logEvent(10005);
                        AppUtils.setNextAlarmDelay(7200000L);
                        AlarmScheduler.scheduleAlarm(this, "alarm cpu cooler", 7200000L);
                    } else if (function == ScreenFunction.ScreenFunctionType.POWER_SAVING) {
                        Analytics.getInstance().logEvent(10006);
                        AppUtils.setNextAlarmDelay(7200000L);
                        AlarmScheduler.scheduleAlarm(this, "alarm battery save", 7200000L);
                    } else if (function == ScreenFunction.ScreenFunctionType.JUNK_FILES) {
                        Analytics.getInstance().logEvent(10007);
                    }
                    return;
                } else {
                    // Besides a result extra, this flag is the only way to reach openResultScreen,
                    // here with DEEP_CLEAN as the type and the tools tab selected.
                    if (getIntent().getBooleanExtra("result deep clean data", false)) {
                        mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                        homeSelected = false;
                        resultFunction = ScreenFunction.ScreenFunctionType.DEEP_CLEAN;
                    } else {
                        // No recognised extra: the activity stays on home and opens nothing.
                        return;
                    }
                }
            }
        }
        openResultScreen(resultFunction);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the dispatcher's list no longer holds this
        // destroyed activity.
        EventDispatcher.getInstance().listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(Object event) {
        // NavigationEvent opens the carried function; RefreshEvent marks home as selected and
        // refreshes the home fragment; other event types are ignored. The null check covers an
        // event delivered before fragmentHome is assigned, since registration happens earlier in
        // onCreate.
        if (event instanceof NavigationEvent) {
            openFunction(((NavigationEvent) event).function);
        } else if (event instanceof RefreshEvent) {
            homeSelected = true;
            if (fragmentHome != null)
                fragmentHome.refresh();
        }
    }

}
