/*
 * Robolectric tests drive the boost screen end to end against a seeded device. seed() installs
 * three user apps and one system app, marks some running and adds usage stats for another. open()
 * launches MainActivity with a function key, follows its started intents to PhoneBoostActivity and
 * waits until the scanning flag clears. The tests then check the listed names and ticks, the scan
 * view each function type uses, the ignore list saved through AppSelectActivity, the accessibility
 * prompts and the back confirmation, and the force-stop run through ForceStopAccessibility. That
 * service is shared through its static instance field, which the @After hook clears.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.phoneboost;

import static app.cooler.phone.tools.core.BoostTesting.runUntil;
import static app.cooler.phone.tools.core.BoostTesting.running;
import static app.cooler.phone.tools.core.BoostTesting.tapRow;
import static com.studio.coolmaster.coolerapp.cooling.screen.antivirus.AvTests.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.listAppSelect.AppSelectActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;
import com.studio.coolmaster.coolerapp.cooling.service.ForceStopAccessibility;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowUsageStatsManager;

import coolerapp.util.AppUtils;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostActivityTest {
    /**
     * Robolectric's application; shadowOf(app) holds the queue of activities started during a
     * test, which the tests drain with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // The lowercase name makes the expected order Chat, game, Music a case-insensitive one,
        // because plain String order would put game last.
        install("com.example.game", "game", 0);
        install("com.example.chat", "Chat", 0);
        install("com.example.music", "Music", 0);
        // Flagged as a system app; it is reported running below, yet no expected list includes it.
        install("com.example.system", "System UI", ApplicationInfo.FLAG_SYSTEM);
        // Music is not in this list, so it can reach the expected list only through the usage
        // stats added below; this app's own package is running but is never expected in the list
        // either.
        running("com.example.game", "com.example.chat", "com.example.system", app.getPackageName());
        // Music's daily stats span the last hour (3,600,000 ms) and mark it last used one minute
        // ago (60,000 ms).
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.music")
                        .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).setLastTimeUsed(now - 60_000).build());
    }

    @After
    public void serviceOff() {
        // Drops the service that the force-stop test sets, so later tests see it off.
        ForceStopAccessibility.instance = null;
        // lets ButterKnife take taps again (it re-enables them with a post)
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the function as the app does, from the main screen, and waits for the scan to end. */
    private PhoneBoostActivity open(ScreenFunctionType type) {
        // MainActivity reads the function key from this extra; the loop below skips any other
        // activities it starts before PhoneBoostActivity.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data open function", type.key)).setup();
        Intent intent;
        // Drains the started-activity queue up to PhoneBoostActivity's intent; if the queue runs
        // out first, getNextStartedActivity gives null and the loop ends in a NullPointerException
        // instead of an assertion failure.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(PhoneBoostActivity.class.getName()));
        // Built from the captured intent so the screen gets exactly the extras MainActivity set.
        final PhoneBoostActivity activity = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
        // Returns only once the scanning flag is false, so callers can read appItems directly.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !activity.scanning;
            }
        });
        return activity;
    }

    /**
     * Renders appItems as comma-joined names with + after each ticked one: three ticked apps give
     * Chat+,game+,Music+, and unticking game gives Chat+,game,Music+.
     */
    private String names(PhoneBoostActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.appItems.size(); i++) {
            names.append(i == 0 ? "" : ",").append(activity.appItems.get(i).getName()).append(activity.appItems.get(i).checked ? "+" : "");
        }
        return names.toString();
    }

    /**
     * Phone boost must list the three user apps sorted by name and all ticked, then let one be
     * unticked and all be ticked again.
     */
    @Test
    public void phoneBoostListsRunningUserAppsByNameAllTickedUnderTheRocket() {
        final PhoneBoostActivity activity = open(ScreenFunctionType.PHONE_BOOST);

        assertEquals("Chat+,game+,Music+", names(activity));
        // The counter shows how many apps are ticked, here all three.
        assertEquals("3", activity.tvNumberAppKill.getText().toString());
        assertTrue(activity.cbSelectAll.isChecked());
        assertEquals(View.VISIBLE, activity.imMenuToolbar.getVisibility());
        // Read while the rocket scan view is still on screen, before the wait below.
        assertTrue(((TextView) activity.findViewById(R.id.tv_scan_content)).getText().toString().startsWith("Scanning"));
        // Waits until the rocket scan view is GONE, which shows that phone boost is the function
        // using it.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.mRocketScanView.getVisibility() == View.GONE;
            }
        });

        // Row 1 is game; unticking it drops the counter to 2 and clears select-all.
        tapRow(activity.findViewById(R.id.rcv_app), 1);
        assertEquals("2", activity.tvNumberAppKill.getText().toString());
        assertFalse(activity.cbSelectAll.isChecked());
        // Select-all ticks every row again, game included.
        activity.cbSelectAll.performClick();
        assertEquals("Chat+,game+,Music+", names(activity));
    }

    /**
     * Each of the other two functions must keep the other scan views hidden and fade its own to
     * GONE.
     */
    @Test
    public void cpuCoolerAndPowerSavingFadeTheirOwnScanView() {
        final PhoneBoostActivity cpu = open(ScreenFunctionType.CPU_COOLER);
        // The rocket view belongs to phone boost, so CPU cooler keeps it hidden.
        assertEquals(View.GONE, cpu.mRocketScanView.getVisibility());
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return cpu.mCpuScanView.getVisibility() == View.GONE;
            }
        });
        // The second open() drains the queue again, skipping anything left over from the first
        // launch.
        final PhoneBoostActivity power = open(ScreenFunctionType.POWER_SAVING);
        assertEquals(View.GONE, power.mCpuScanView.getVisibility());
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return power.mPowerScanView.getVisibility() == View.GONE;
            }
        });
        // Power saving lists the same three ticked apps as phone boost.
        assertEquals("Chat+,game+,Music+", names(power));
    }

    /**
     * An app ticked in the ignore list must be saved and left out of the next scan, and reopening
     * the list must show the saved tick.
     */
    @Test
    public void ignoredAppsAreSkippedByTheNextScan() {
        PhoneBoostActivity activity = open(ScreenFunctionType.PHONE_BOOST);
        activity.imMenuToolbar.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the ignore-list item, as a tap on that entry
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_ignore_list));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The list to show is named in the EXTRA_LIST_TYPE extra.
        assertEquals(AppSelectActivity.ListType.IGNORE.name(), intent.getStringExtra(AppSelectActivity.EXTRA_LIST_TYPE));

        AppSelectActivity select = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();
        // Row 1 is game here too; ticking it saves its package to IGNORE_APPS right away, with no
        // confirm step.
        tapRow(select.findViewById(R.id.rcv_app), 1);
        assertEquals(Collections.singleton("com.example.game"), AppUtils.getAppList(AppUtils.IGNORE_APPS));
        // A fresh scan now leaves game out, while the other two stay ticked.
        assertEquals("Chat+,Music+", names(open(ScreenFunctionType.PHONE_BOOST)));
        // the list offers user apps only, and shows the saved ticks
        select = Robolectric.buildActivity(AppSelectActivity.class, intent).setup().get();
        // Chat, game and Music; System UI is not offered.
        assertEquals(3, select.apps.size());
        // Row 1, game, comes back ticked from the saved list.
        assertTrue(select.apps.get(1).checked);
    }

    /**
     * With ForceStopAccessibility.instance null, boosting must ask for accessibility, ask again on
     * return, and back must confirm before leaving.
     */
    @Test
    public void withoutTheServiceBoostAsksForAccessibilityAndBackAsksBeforeLeaving() {
        // Built directly with the scan type, without MainActivity and without waiting for the scan
        // to end.
        ActivityController<PhoneBoostActivity> controller = Robolectric.buildActivity(PhoneBoostActivity.class,
                new Intent().putExtra(PhoneBoostActivity.EXTRA_SCAN_TYPE, ScreenFunctionType.PHONE_BOOST.key)).setup();
        PhoneBoostActivity activity = controller.get();
        activity.findViewById(R.id.tv_boost).performClick();
        // The dialog does not appear at once, so the test waits for one.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.accessibility_setting_permission),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // The first action opens the system accessibility settings.
        ask.findViewById(R.id.tv_action_1).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // back from the settings with the service still off: offered again
        controller.pause().resume();
        // Waits for a new dialog, since the first one stays recorded as latest until another
        // replaces it.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != ask;
            }
        });
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.accessibility_off), ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        again.findViewById(R.id.tv_action_1).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Waits for the prompt to close after its action.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !again.isShowing();
            }
        });
        // Back raises a confirm dialog; its second action must keep the activity open.
        activity.onBackPressed();
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != again;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_2).performClick();
        assertFalse(activity.isFinishing());
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // A second back shows the confirm dialog again; its first action must finish the activity.
        activity.onBackPressed();
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_1).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Wraps node as the only child of a fresh root, so it can be set as the service's active
     * window root.
     */
    private static AccessibilityNodeInfo window(AccessibilityNodeInfo node) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        shadowOf(root).addChild(node);
        return root;
    }

    /**
     * With the service set, boost must open each ticked app's settings page in list order, drive
     * its force-stop button, and after the last app open the result screen.
     */
    @Test
    public void withTheServiceBoostForceStopsTheTickedAppsThenShowsTheResult() {
        ForceStopAccessibility service = Robolectric.setupService(ForceStopAccessibility.class);
        // Setting the static instance is what separates this test from the one without the
        // service.
        ForceStopAccessibility.instance = service;
        final PhoneBoostActivity activity = open(ScreenFunctionType.PHONE_BOOST);
        // Unticks game, leaving Chat and then Music to be visited, in that order.
        tapRow(activity.findViewById(R.id.rcv_app), 1);
        activity.findViewById(R.id.tv_boost).performClick();

        for (String pkg : Arrays.asList("com.example.chat", "com.example.music")) {
            // A one-element array lets the anonymous supplier hand back the intent it took out of
            // the queue.
            Intent[] started = new Intent[1];
            runUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
                }
            });
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started[0].getAction());
            assertEquals("package:" + pkg, started[0].getDataString());

            AccessibilityNodeInfo forceStop = AccessibilityNodeInfo.obtain();
            forceStop.setText("FORCE STOP");
            // Music's button is disabled, so only Chat's is expected to be clicked.
            forceStop.setEnabled(!pkg.endsWith("music"));
            // The button's window becomes the active root before the state-change event is
            // delivered.
            shadowOf(service).setRootInActiveWindow(window(forceStop));
            service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
            if (forceStop.isEnabled()) {
                // An enabled button gets exactly one click, and then the confirm window's button1
                // must get one click too.
                assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(forceStop).getPerformedActions());
                AccessibilityNodeInfo ok = AccessibilityNodeInfo.obtain();
                ok.setViewIdResourceName("android:id/button1");
                shadowOf(service).setRootInActiveWindow(window(ok));
                service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
                assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
            } else {
                // A disabled button must get no click.
                assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
            }
        }
        // Waits for the boost screen to finish after the last app.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        });
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        // The result screen is told which function ran; 0 here would mean the extra is missing.
        assertEquals(ScreenFunctionType.PHONE_BOOST.key, result.getIntExtra(ResultAcitvity.EXTRA_FUNCTION, 0));
        // The count matches the two packages visited.
        assertEquals(2, shadowOf(service).getGlobalActionsPerformed().size());
        // Nothing else was started after the result screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
