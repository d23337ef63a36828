/*
 * Robolectric tests for the cooler screens: the heating-app scan, the running-apps cool-down, the
 * already-optimized screen, cooling tips and the Wi-Fi booster. The tests use helpers from
 * OldCoolerTestBase to open activities, advance time, fake battery readings and read the next
 * started activity. Static lists such as Utils.mApps, HomeScreen.runningList and
 * IgnoreListActivity.ignoreList are filled directly before a screen opens. The "time" preference
 * records the last cooling and decides between a fresh scan and the optimized screens. Most tests
 * idle for the length of a screen's timed sequence before checking where it went.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;

import com.facebook.ads.AdFill;
import com.studio.coolmaster.coolerapp.cooling.database.IgnorList_DataBase;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Older cooler: heating-app scan, running apps cool-down, already optimized, cooling tips, Wi-Fi booster. */
public class CoolingJobsTest extends OldCoolerTestBase {

    /**
     * Builds a row whose package and label are both pkg. The numeric size stays unset unless a
     * test calls setSize.
     */
    private RunningItem app(String pkg, String installSize) {
        RunningItem i = new RunningItem();
        i.setPak(pkg);
        i.setLabel(pkg);
        i.setInstallSize(installSize);
        return i;
    }

    @Test
    public void scanSkipsIgnoredAppsAndListsTheRest() throws Exception {
        Utils.mApps.add(app("com.example.hot", "2 MB"));
        Utils.mApps.add(app("com.example.kept", "1 MB"));
        // The ignore database holds com.example.kept, so only com.example.hot should survive the
        // scan.
        new IgnorList_DataBase(app).insertPak("com.example.kept");
        open(HomeScreen.class);
        assertEquals("RunningAppsActivity", waitForNext(5000));
        assertEquals(1, HomeScreen.runningList.size());
        assertEquals("com.example.hot", HomeScreen.runningList.get(0).getPak());
        // The scan turns the "2 MB" install size into 2048, that is 2 x 1024.
        assertEquals(2048, HomeScreen.runningList.get(0).getSize());
        assertTrue(RunningAppsActivity.runningAppExist);
    }

    @Test
    public void scanRightAfterACoolingFindsItOptimized() throws Exception {
        // A cooling timestamp of now means a cooling just happened, so the scan goes to
        // AlreadyOptimizeActivity instead of the app list.
        prefs.edit().putLong("time", System.currentTimeMillis()).commit();
        Utils.mApps.add(app("com.example.hot", "2 MB"));
        open(HomeScreen.class);
        assertEquals("AlreadyOptimizeActivity", waitForNext(5000));
    }

    @Test
    public void coolDownKillsTheCheckedAppsAndGoesToTheTips() throws Exception {
        // tempunit 2 selects Fahrenheit. The battery reports 330 tenths of a degree, that is 33.0
        // °C, shown as 33 x 9/5 + 32 = 91.4, while tempValue still stores the Celsius 33.
        prefs.edit().putInt("tempunit", 2).commit();
        battery(60, 330, BatteryManager.BATTERY_STATUS_DISCHARGING);
        RunningItem a = app("com.example.a", "4 MB");
        a.setSize(4096);
        HomeScreen.runningList.add(a);
        HomeScreen.runningList.add(app("com.example.b", "1 MB"));
        RunningAppsActivity r = open(RunningAppsActivity.class);
        idle(200);
        assertEquals("91.4", text(r, R.id.tempText));
        assertEquals(33f, prefs.getFloat("tempValue", 0), 0.01);
        ListView rows = r.findViewById(R.id.runningList);
        assertEquals(2, rows.getAdapter().getCount());
        // Clicking row 1 unchecks b. Clicking row 0 then unchecks a, and with no row checked the
        // cool button is disabled; a second click rechecks a and enables it.
        rows.performItemClick(null, 1, 1);
        assertFalse(HomeScreen.runningList.get(1).isChk());
        rows.performItemClick(null, 0, 0);
        assertFalse(r.findViewById(R.id.coolbtn).isEnabled());
        rows.performItemClick(null, 0, 0);
        assertTrue(r.findViewById(R.id.coolbtn).isEnabled());

        r.findViewById(R.id.coolbtn).performClick();
        idle(1100);
        assertTrue(System.currentTimeMillis() - prefs.getLong("time", 0) < 60000);
        assertEquals(1, prefs.getInt(Utils.rateUsDialoguecheck, 0));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The kill of the checked app happens off the main thread, so the loop polls for up to 50
        // rounds of 20 ms of real time, idling the looper between rounds.
        for (int t = 0; t < 50 && shadowOf(am).getBackgroundPackage() == null; t++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals("com.example.a", shadowOf(am).getBackgroundPackage());
        idle(8000);
        // Only a was checked, so the cleaned amount is its 4 MB; b's 1 MB is not counted.
        assertEquals(app.getString(R.string.memory_cleaned) + " 4 MB", text(r, R.id.memoryCleanMsg));
        idle(5000);
        assertNext(CoolingTipsActivity.class);
    }

    @Test
    public void coolDownCountsOnlyTheAppsLeftAfterTheIgnoreList() {
        IgnoreListActivity.ignoreList.add(app("com.example.ign", "1 MB"));
        HomeScreen.runningList.add(app("com.example.ign", "1 MB"));
        HomeScreen.runningList.add(app("com.example.a", "1 MB"));
        RunningAppsActivity r = open(RunningAppsActivity.class);
        // The ignore list is cleared only after the screen has opened, so the count of 1 shows
        // that the filtering happened when the activity opened.
        IgnoreListActivity.ignoreList.clear();
        r.findViewById(R.id.coolbtn).performClick();
        idle(9000);
        assertEquals(app.getString(R.string.process_killed) + " 1", text(r, R.id.killingMsg));
    }

    @Test
    public void backDuringCoolDownOpensNothingLater() {
        HomeScreen.runningList.add(app("com.example.a", "1 MB"));
        ActivityController<RunningAppsActivity> c = Robolectric.buildActivity(RunningAppsActivity.class).setup();
        c.get().findViewById(R.id.coolbtn).performClick();
        idle(3000);
        // Back after 3 s goes to GraphActivity. After the controller destroys the activity, idling
        // past the rest of the sequence must start nothing.
        c.get().onBackPressed();
        assertNext(GraphActivity.class);
        c.pause().stop().destroy();
        idle(13000);
        assertNull(next());
    }

    @Test
    public void coolDownHandsOnToALoadedInterstitial() {
        // Forces the interstitial to load, so the end of the cool-down opens
        // InterstitialAdsActivity instead of the tips. The extra value 1 tells it which screen to
        // return to.
        AdFill.fill = true;
        Utils.forLoadInterstitial(app);
        HomeScreen.runningList.add(app("com.example.a", "1 MB"));
        RunningAppsActivity r = open(RunningAppsActivity.class);
        r.findViewById(R.id.coolbtn).performClick();
        idle(13700);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialAdsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra(Utils.SaveStateOfReturnActivity, -1));
    }

    @Test
    public void alreadyOptimizedOkGoesToGraphOrHotTips() {
        prefs.edit().putLong("time", System.currentTimeMillis()).commit();
        open(AlreadyOptimizeActivity.class).findViewById(R.id.okButton).performClick();
        assertNext(GraphActivity.class);
        // With the timestamp at 0, OK goes to the tips in their hot layout (layout 1) and finishes
        // the screen.
        prefs.edit().putLong("time", 0).commit();
        AlreadyOptimizeActivity a = open(AlreadyOptimizeActivity.class);
        a.findViewById(R.id.okButton).performClick();
        assertNext(CoolingTipsActivity.class);
        assertEquals(1, prefs.getInt("layout", 0));
        assertTrue(a.isFinishing());
        a = open(AlreadyOptimizeActivity.class);
        // Back opens a dialog, and its "not now" choice finishes the screen.
        a.onBackPressed();
        dialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cooledTipsShowTheDropAndTheirRowsOpenScreens() {
        prefs.edit().putFloat("tempValue", 36f).commit();
        SettingActivity.isRunningAppActivity = true;
        CoolingTipsActivity c = open(CoolingTipsActivity.class);
        float cooled = prefs.getFloat("Cooled_Temp", 0);
        // With tempValue 36, the stored cooled temperature is 32 to 35, a drop of 1 to 4 °C.
        assertTrue(cooled >= 32f && cooled <= 35f);
        assertFalse(SettingActivity.isRunningAppActivity);
        assertTrue(SettingActivity.isCoolingActivity && HelpActivity.isCoolingActivity);
        idle(1200);
        assertTrue(text(c, R.id.droppedTxt).startsWith(app.getString(R.string.dropped)));
        c.findViewById(R.id.okButton).performClick();
        assertNext(GraphActivity.class);
        open(CoolingTipsActivity.class).findViewById(R.id.giftLay).performClick();
        assertNext(GiftActivity.class);
        open(CoolingTipsActivity.class).findViewById(R.id.powerBtn).performClick();
        assertNext(SaverMode.class);
        open(CoolingTipsActivity.class).findViewById(R.id.phoneTempSeeMoreLay).performClick();
        assertNext(HelpActivity.class);
        c = open(CoolingTipsActivity.class);
        // A later opening shows the already-cooled message instead of a drop.
        assertEquals(app.getString(R.string.alreadyCooled), text(c, R.id.droppedTxt));
        c.findViewById(R.id.settingLay).performClick();
        // The settings row opens a popup whose second item leads to LockScreenON.
        popup(R.id.two);
        assertNext(LockScreenON.class);
    }

    @Test
    public void tipsShowTheDropInFahrenheitAsADifference() {
        prefs.edit().putFloat("tempValue", 36f).putInt("tempunit", 2).commit();
        CoolingTipsActivity c = open(CoolingTipsActivity.class);
        idle(1200);
        // A drop of 1 to 4 °C becomes a Fahrenheit difference of 1.8 to 7.2 (x 1.8, with no +32),
        // which is why the pattern allows a leading digit from 1 to 7 and one decimal.
        assertTrue(text(c, R.id.droppedTxt), text(c, R.id.droppedTxt).matches(".* [1-7]\\.\\d°F"));
    }

    @Test
    public void hotTipsShowTheLiveTemperatureAndFindTheApps() {
        prefs.edit().putInt("layout", 1).commit();
        battery(60, 391, BatteryManager.BATTERY_STATUS_DISCHARGING);
        CoolingTipsActivity c = open(CoolingTipsActivity.class);
        // The hot layout reads the live battery temperature: 391 tenths gives 39.1.
        assertEquals("39.1", text(c, R.id.TemTxt));
        assertEquals(app.getString(R.string.findTheHeatApps), text(c, R.id.okButton));
        c.findViewById(R.id.okButton).performClick();
        assertNext(HomeScreen.class);
    }

    @Test
    public void wifiBoostRunsOnlyWithANetwork() {
        WifiBoosterActivity w = open(WifiBoosterActivity.class);
        w.findViewById(R.id.wifiBoostLay).performClick();
        // 15.6 s covers the whole boost sequence while the default test network is connected.
        idle(15600);
        assertNext(WifiBoostCompleteActivity.class);
        WifiBoostCompleteActivity done = open(WifiBoostCompleteActivity.class);
        // The boosted percentage shown must be one of these fixed values.
        assertTrue(java.util.Arrays.asList("4", "6", "8", "10", "12", "15", "20").contains(text(done, R.id.netboostedPerValue)));
        done.findViewById(R.id.doneButton).performClick();
        assertNext(CoolingTipsActivity.class);

        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With both Wi-Fi and mobile disconnected, the boost stops with a toast, starts nothing
        // and leaves the boost button visible.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            cm.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        w = open(WifiBoosterActivity.class);
        w.findViewById(R.id.wifiBoostLay).performClick();
        idle(15600);
        assertNull(next());
        assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, w.findViewById(R.id.wifiBoostLay).getVisibility());
    }

    @Test
    public void wifiBoostLeftByBackOpensNothingLater() {
        ActivityController<WifiBoosterActivity> c = Robolectric.buildActivity(WifiBoosterActivity.class).setup();
        c.get().findViewById(R.id.wifiBoostLay).performClick();
        idle(3000);
        // Leaving by the back button mid-boost goes to the tips, and the timed completion must not
        // fire after the activity is destroyed.
        c.get().findViewById(R.id.backlay).performClick();
        assertNext(CoolingTipsActivity.class);
        c.pause().stop().destroy();
        idle(13000);
        assertNull(next());
    }
}
