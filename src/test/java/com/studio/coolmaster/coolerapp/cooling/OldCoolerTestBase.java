/*
 * Shared base for the older cooler's tests under Robolectric. idle advances the main looper's
 * simulated clock, and next takes the next recorded screen start off the shadow application.
 * resetStatics runs before every test and clears the static flags, lists, loaded interstitial and
 * ad fill switch that the tests read.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdFill;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the older cooler screens' tests: start screens, run the clock, follow hand-offs. */
@RunWith(RobolectricTestRunner.class)
public abstract class OldCoolerTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected SharedPreferences prefs;

    /**
     * Static fields can keep their values from one test to the next, so each one the tests depend
     * on is put back to its empty state here.
     */
    @Before
    public void resetStatics() {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        SettingActivity.isGraphActivity = SettingActivity.isRunningAppActivity = SettingActivity.isCoolingActivity = false;
        HelpActivity.isSettingActivity = HelpActivity.isCoolingActivity = false;
        CoolingTipsActivity.onceCooled = CoolingTipsActivity.showCoolStatus = false;
        HomeScreen.runningList.clear();
        HomeScreen.originalArrayList.clear();
        Utils.mApps.clear();
        Utils.interstitialAd = null;
        AdFill.fill = false;
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the given time and runs every post due within it; real
     * threads are not waited for.
     */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The next screen the app started, by simple class name, or null. */
    protected String next() {
        // Each call removes the start it returns, so two calls read two different starts. The
        // leading dot is stripped, so ".GraphActivity" becomes "GraphActivity"; this matches a
        // simple name only for classes directly in the app package.
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    protected void assertNext(Class<?> expected) {
        assertEquals(expected.getSimpleName(), next());
    }

    /** Waits for a worker thread's posts: runs the clock until a screen is started. */
    protected String waitForNext(long timeoutMillis) throws InterruptedException {
        // Each round sleeps 50 ms of real time so worker threads can post, then idles 50 ms. A
        // timeout of 1000 gives 20 rounds before the method returns null.
        for (long t = 0; t < timeoutMillis; t += 50) {
            Thread.sleep(50);
            idle(50);
            String n = next();
            if (n != null) return n;
        }
        return null;
    }

    /**
     * The broadcast is sticky, so a screen that reads the battery when it opens gets this reading.
     * The temperature is in tenths of a degree Celsius, so 350 means 35.0.
     */
    protected void battery(int level, int tenthsC, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsC)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    protected Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** Picks an item of the popup menu (androidx PopupMenu) shown last. */
    protected void popup(int itemId) {
        // Expects the latest popup window's content to be a ListView of menu items. It clicks the
        // first row with the id and fails the test if no row has it.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }
}
