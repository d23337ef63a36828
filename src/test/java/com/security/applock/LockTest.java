/*
 * Robolectric tests that drive the app lock end to end: first-run pattern and security-question
 * setup, switching and changing the pattern or PIN, the lock list, the service that watches
 * foreground apps and then either starts the password activity or shows an overlay, and
 * fingerprint unlock. The static helpers fake a finger on the pattern pad, clicks on the keypad
 * buttons, launcher entries in the package manager and usage events. Each helper advances the main
 * looper, so posted and delayed work has run before the test asserts. Tests seed stored codes by
 * writing the preference keys directly, and setUp resets the shared AppState between tests.
 */
package com.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.password.PinCodeFragment;
import com.security.applock.ui.splash.SplashActivity;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.lock.host.LockScreenHost;
import app.lock.ui.LockViewManager;

/** The app lock's first run, passwords, lock list, both unlock paths and fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Package that several tests lock and bring to the front.
     */
    static final String BANK = "com.example.bank";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Binds LockPreferences to this test's application; every later LockPreferences call in a
        // test relies on it.
        LockPreferences.init(app);
        // AppState is a static singleton that outlives a single test, so an unlock or an open
        // activity left by one test would otherwise let another test's locked app through.
        AppState.getInstance().unlocked = false;
        AppState.openActivities.clear();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every handler message due in that
     * span, including delayed posts.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Puts the action and the "package name" extra, which may be null, on the intent, then drives
     * the activity through create, start and resume before idling 100 ms so posted work has
     * finished.
     */
    static <T extends Activity> T open(Class<T> cls, String action, String packageName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).setAction(action).putExtra("package name", packageName);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Draws the cells (0-8) on a pattern pad as a finger would. */
    static void draw(View pad, String cells) {
        // All events share one timestamp. The loop runs length+1 times: DOWN on the first cell,
        // MOVE on each cell, UP repeated on the last cell (Math.min clamps the index). For
        // example, "048" gives DOWN@0, MOVE@4, MOVE@8, UP@8. An empty string throws from
        // charAt(-1).
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length(); i++) {
            int cell = cells.charAt(Math.min(i, cells.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Cells are numbered row by row in a 3x3 grid: column is cell%3 and row is cell/3, and
            // +0.5 targets the cell's centre. On a 600x600 pad, cell 4 lands at (300, 300). On a
            // pad of zero size, every event lands at (0, 0).
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    (cell % 3 + 0.5f) * pad.getWidth() / 3, (cell / 3 + 0.5f) * pad.getHeight() / 3, 0));
        }
        // One second lets any delayed clearing or transition after a finished pattern run before
        // the next draw.
        idle(1000);
    }

    static void type(Activity activity, String pin) {
        type(activity.getWindow().getDecorView(), pin);
    }

    static void type(View keypad, String pin) {
        for (char digit : pin.toCharArray()) {
            // Buttons are found by the resource names btn0 to btn9 in the view's own package. The
            // helper therefore works both on an activity's decor view and on the overlay view. An
            // unknown name resolves to id 0, so findViewById returns null and the click fails.
            keypad.findViewById(keypad.getResources().getIdentifier("btn" + digit, "id", keypad.getContext().getPackageName())).performClick();
        }
        idle(100);
    }

    /**
     * The header text is how the tests tell which step of a setup or check flow is on screen.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.lock_header_title)).getText().toString();
    }

    static void launcherApp(Application app, String category, String packageName, int flags) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.flags = flags;
        // Registers the entry for ACTION_MAIN with the given category, so package-manager queries
        // for launcher or home apps return it. FLAG_SYSTEM in flags marks it as a system app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(category), info);
    }

    /**
     * Timestamp of the last faked usage event; it only grows within a test.
     */
    long eventTime;

    /** The app comes to the front; the lock service looks every 500 ms. */
    void foreground(String packageName) {
        // Keeps each event at least 1 ms after the previous one, even when two calls fall in the
        // same millisecond, while placing it just before the current wall time.
        eventTime = Math.max(eventTime + 1, System.currentTimeMillis() - 10);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, eventTime, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // 600 ms is longer than the 500 ms polling period, so at least one check runs after the
        // event.
        idle(600);
    }

    @Test
    public void firstRunSetsUpPatternAndQuestionAndKeepsLaunchersUnlocked() {
        launcherApp(app, Intent.CATEGORY_HOME, "com.example.launcher", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent setup = shadowOf(splash).getNextStartedActivity();
        assertEquals("action set up pattern code", setup.getAction());
        assertTrue(setup.getBooleanExtra("first setup pass", false));
        LockPreferences.setPackageLocked("com.example.launcher", true);
        assertFalse(LockPreferences.isPackageLocked("com.example.launcher"));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, setup).setup().get();
        idle(100);
        View pad = password.findViewById(R.id.pattern_code);
        draw(pad, "0124");
        assertEquals(password.getString(R.string.message_confirm_pattern_code), title(password));
        draw(pad, "0125");
        assertEquals(password.getString(R.string.enter_new_pattern_code), title(password));
        draw(pad, "0124");
        draw(pad, "0124");
        ((EditText) password.findViewById(R.id.edt_answer)).setText("cat");
        password.findViewById(R.id.btn_ok).performClick();
        assertEquals("0124", LockPreferences.getPatternCode());
        // The stored answer joins the question's key and the typed answer with a colon.
        assertEquals("password_question_01:cat", LockPreferences.preferences.getString("question anser", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());

        // Once a pattern is stored, the splash goes straight to MainActivity and finishes itself.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void switchingFromPatternChecksItThenSetsUpPinTwice() {
        LockPreferences.preferences.edit().putString("pattern code", "0124").apply();
        PasswordActivity activity = open(PasswordActivity.class, "action check pattern code switch", null);
        // A wrong pattern keeps the check step and reveals the forgot-password link; the right one
        // moves on to the new PIN.
        draw(activity.findViewById(R.id.pattern_code), "048");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgot_password).getVisibility());
        draw(activity.findViewById(R.id.pattern_code), "0124");
        assertEquals(activity.getString(R.string.enter_new_pin_code), title(activity));
        type(activity, "1234");
        // A mismatched confirmation shows the error header, and the two entries that follow start
        // a fresh new-then-confirm pair.
        type(activity, "9999");
        assertEquals(activity.getString(R.string.error_message_confirm_pin_code), title(activity));
        type(activity, "1234");
        type(activity, "1234");
        assertEquals("1234", LockPreferences.getPinCode());
        // Saving the PIN empties the stored pattern, so after a switch only the new kind of code
        // remains.
        assertEquals("", LockPreferences.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingPatternChecksTheOldOneThenTakesTheNewOneTwice() {
        LockPreferences.preferences.edit().putString("pattern code", "0124").apply();
        PasswordActivity activity = open(PasswordActivity.class, "action change pattern code", null);
        draw(activity.findViewById(R.id.pattern_code), "0124");
        assertEquals(activity.getString(R.string.enter_new_pattern_code), title(activity));
        // The new pattern is taken only after two equal draws, and only then replaces 0124.
        draw(activity.findViewById(R.id.pattern_code), "3678");
        draw(activity.findViewById(R.id.pattern_code), "3678");
        assertEquals("3678", LockPreferences.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void changingPinChecksTheOldOneFirst() {
        LockPreferences.preferences.edit().putString("pin code", "1234").apply();
        PasswordActivity activity = open(PasswordActivity.class, "action change pin code", null);
        // A wrong old PIN leaves the flow on the check step and shows the forgot-password link.
        type(activity, "1111");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgot_password).getVisibility());
        type(activity, "1234");
        type(activity, "5678");
        type(activity, "5678");
        assertEquals("5678", LockPreferences.getPinCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockListSwitchLocksAppAndSystemAppsHaveTheirOwnList() {
        launcherApp(app, Intent.CATEGORY_LAUNCHER, BANK, 0);
        launcherApp(app, Intent.CATEGORY_LAUNCHER, "com.android.settings", ApplicationInfo.FLAG_SYSTEM);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        // Opening the main screen starts a pattern check and the lock service.
        assertEquals("action check pattern code", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(LockScreenHost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The default list shows only the non-system launcher app; the settings app, flagged
        // FLAG_SYSTEM, appears only after the system-apps menu item.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_compat).performClick();
        assertTrue(LockPreferences.isPackageLocked(BANK));

        shadowOf(home).clickMenuItem(R.id.nav_system_apps);
        idle(100);
        list = home.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_compat).performClick();
        assertTrue(LockPreferences.isPackageLocked("com.android.settings"));
    }

    @Test
    public void lockServiceAsksForPinAndTheRightOneLetsTheAppThrough() {
        LockPreferences.preferences.edit().putString("pin code", "1234").putBoolean("intruder selfie ", true)
                .putInt("intruder selfie entries", 2).apply();
        LockPreferences.setPackageLocked(BANK, true);
        Robolectric.buildService(LockScreenHost.class).create();
        // With no overlay permission granted, the service starts the password activity for the
        // locked package instead.
        foreground(BANK);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals("action check password from service", lock.getAction());
        assertEquals(BANK, lock.getStringExtra("package name"));

        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, lock).setup().get();
        idle(100);
        PinCodeFragment pin = (PinCodeFragment) visibleFragment(activity);
        type(activity, "1111");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgot_password).getVisibility());
        assertEquals(1, pin.failedAttempts);
        type(activity, "2222");
        assertEquals(0, pin.failedAttempts);
        type(activity, "1234");
        assertTrue(activity.isFinishing());

        // Bringing an unlocked package to the front starts nothing. Returning to BANK afterwards
        // asks for the code again, so the earlier unlock did not persist after the switch.
        foreground(BANK + ".other");
        assertNull(shadowOf(app).getNextStartedActivity());
        foreground(BANK);
        assertEquals(BANK, shadowOf(app).getNextStartedActivity().getStringExtra("package name"));
    }

    static Fragment visibleFragment(androidx.fragment.app.FragmentActivity activity) {
        // The nav host's primary navigation fragment is the step currently shown inside
        // PasswordActivity.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void overlayCoversLockedAppAndRightPatternRemovesIt() throws InterruptedException {
        // With overlay permission, the service draws LockViewManager over the locked app instead
        // of starting an activity.
        ShadowSettings.setCanDrawOverlays(true);
        LockPreferences.preferences.edit().putString("pattern code", "0124").putBoolean("intruder selfie ", true).apply();
        LockPreferences.setPackageLocked(BANK, true);
        LockScreenHost host = Robolectric.buildService(LockScreenHost.class).create().get();
        foreground(BANK);
        LockViewManager view = host.lockView;
        assertNotNull(view.getParent());
        assertEquals(View.VISIBLE, view.binding.patternLayout.getVisibility());
        View pad = view.binding.patternLayout.patternView;
        // Gives the pad a size so that draw's coordinates fall on distinct cells.
        pad.layout(0, 0, 600, 600);
        draw(pad, "048");
        assertEquals(View.VISIBLE, view.binding.patternLayout.errorView.getVisibility());
        idle(600);
        // failCount may change only after the looper work, so the test polls real time for up to
        // 100 x 10 ms, about one second.
        for (int i = 0; i < 100 && view.failCount == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, view.failCount);
        draw(pad, "0124");
        assertNull(view.getParent());
        assertEquals(BANK, host.unlockedPackage);

        LockPreferences.preferences.edit().putString("pin code", "1234").putBoolean("lock new app", true).apply();
        // With "lock new app" on, the added-package broadcast locks com.example.new. Because a PIN
        // is now stored, the overlay shows the PIN pad rather than the pattern.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new")));
        foreground("com.example.new");
        assertEquals(View.VISIBLE, view.binding.pinLayout.getVisibility());
        type(view, "1111");
        assertEquals(View.VISIBLE, view.binding.pinLayout.pinBinding.errorView.getVisibility());
        type(view, "1234");
        assertNull(view.getParent());
    }

    @Test
    public void fingerprintUnlocksLikeARightEntry() {
        LockPreferences.preferences.edit().putString("pattern code", "0124").putBoolean("fingerprint unlock", true).apply();
        LockPreferences.setPackageLocked(BANK, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // Hardware present and one enrolled fingerprint are the conditions under which the lock
        // screen listens for a fingerprint.
        fingerprints.setDefaultFingerprints(1);
        PasswordActivity activity = open(PasswordActivity.class, "action check password from service", BANK);
        // A fingerprint match finishes the activity and sets the shared unlocked flag, as a
        // correct code entry would.
        fingerprints.authenticationSucceeds();
        idle(100);
        assertTrue(activity.isFinishing());
        assertTrue(AppState.getInstance().unlocked);
    }

    @Test
    public void overlayShownForAnotherLockedAppStopsTheEarlierFingerprintListening() {
        ShadowSettings.setCanDrawOverlays(true);
        LockPreferences.preferences.edit().putString("pattern code", "0124").putBoolean("fingerprint unlock", true).apply();
        LockPreferences.setPackageLocked(BANK, true);
        LockPreferences.setPackageLocked("com.example.chat", true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LockScreenHost host = Robolectric.buildService(LockScreenHost.class).create().get();
        foreground(BANK);
        // Keeps the first overlay's signal so that the test can check it is cancelled once the
        // second locked app takes the overlay, while the new listening uses a signal that is not
        // cancelled.
        CancellationSignal first = host.lockView.fingerprintAuth.cancellationSignal;
        foreground("com.example.chat");
        assertTrue(first.isCanceled());
        assertFalse(host.lockView.fingerprintAuth.cancellationSignal.isCanceled());
    }
}
