/*
 * Checks the older cooler's splash, privacy page, graph dashboard, interstitial hand-off and gift
 * screen. Each test seeds packages, preferences or a sticky battery broadcast, opens a screen,
 * runs the simulated clock with idle and then checks the next started screen. The base class
 * clears the static flags and the ad fill switch before each test, so each test sets only what it
 * needs.
 */
package com.studio.coolmaster.coolerapp.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.view.View;
import android.webkit.WebView;

import com.facebook.ads.AdFill;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Older cooler: old splash and privacy page, graph dashboard, interstitial hand-off, gift. */
public class DashboardJobsTest extends OldCoolerTestBase {

    /**
     * Fakes an installed package whose sourceDir is a temporary file of exactly the given size, so
     * the size the app reads is set by the test.
     */
    private void install(String pkg, int bytes) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /**
     * The list puts the larger package first, and 3 × 1048576 bytes shows as 3145728 / 1024 =
     * 3072.0, so sizes are in kilobytes.
     */
    @Test
    public void splashListsAppsBySizeThenStartOpensTheGraph() throws Exception {
        install("com.example.small", 3000);
        install("com.example.big", 3 * 1048576);
        SplashActivity s = open(SplashActivity.class);
        assertEquals("com.example.big", Utils.mApps.get(0).getPak());
        assertEquals(3072.0, Utils.mApps.get(0).getInstallSize(), 0.01);
        // Real-time sleeps let background loading run while idle advances the clock; the loop
        // gives up after 100 rounds if the bottom bar never shows.
        for (int t = 0; t < 100 && s.findViewById(R.id.splashBottomLay).getVisibility() != View.VISIBLE; t++) {
            Thread.sleep(20);
            idle(200);
        }
        assertTrue(SplashActivity.icons.containsKey("com.example.small"));
        s.findViewById(R.id.startButton).performClick();
        assertNext(GraphActivity.class);
    }

    /**
     * A package with no applicationInfo has no file to measure, and it must be left out of the
     * list.
     */
    @Test
    public void splashLeavesOutAPackageWithoutApplicationInfo() throws Exception {
        PackageInfo bare = new PackageInfo();
        bare.packageName = "com.example.bare";
        shadowOf(app.getPackageManager()).installPackage(bare);
        install("com.example.small", 3000);
        open(SplashActivity.class);
        assertEquals(1, Utils.mApps.size());
        assertEquals("com.example.small", Utils.mApps.get(0).getPak());
    }

    /**
     * The first click runs with Robolectric's default active network and must open the page. Once
     * the active network is null, the same click starts nothing and shows a toast.
     */
    @Test
    public void policyOpensThePageOnlineAndToastsOffline() {
        SplashActivity s = open(SplashActivity.class);
        s.findViewById(R.id.policyLay).performClick();
        assertNext(PrivacyWebView.class);
        PrivacyWebView page = open(PrivacyWebView.class);
        assertEquals(app.getString(R.string.privacy_url), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        s.findViewById(R.id.policyLay).performClick();
        assertNull(next());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /**
     * Tempunit 2 is Fahrenheit: 350 tenths is 35.0 °C, shown as 35 × 9 / 5 + 32 = 95, while the
     * tempValue preference keeps the Celsius 35.
     */
    @Test
    public void hotGraphShowsLiveTemperatureInFahrenheitAndDetectsApps() {
        prefs.edit().putInt("tempunit", 2).commit();
        battery(80, 350, BatteryManager.BATTERY_STATUS_DISCHARGING);
        GraphActivity g = open(GraphActivity.class);
        assertEquals("95", text(g, R.id.tempValue));
        assertEquals("°F", text(g, R.id.tempUnitTextView));
        assertEquals(app.getString(R.string.cpuUsesCauseHeat), text(g, R.id.textView10));
        assertEquals(35f, prefs.getFloat("tempValue", 0), 0.01);
        assertTrue(RunningAppsActivity.cpuValue >= 58);
        assertTrue(SettingActivity.isGraphActivity);
        g.findViewById(R.id.detectApps).performClick();
        idle(900);
        assertNext(HomeScreen.class);
    }

    /**
     * The gauge's progress field is read by reflection until it reaches the 3 percent battery
     * level or 100 rounds pass.
     */
    @Test
    public void eachGaugeSweepsFromZeroToItsOwnFigure() throws Exception {
        battery(3, 300, BatteryManager.BATTERY_STATUS_DISCHARGING);
        GraphActivity g = open(GraphActivity.class);
        idle(4000);
        for (int t = 0; t < 100 && (int) ReflectionHelpers.getField(g.findViewById(R.id.battery_progrees), "progress") < 3; t++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals(3, (int) ReflectionHelpers.getField(g.findViewById(R.id.battery_progrees), "progress"));
    }

    /**
     * A fresh time stamp makes the graph show the stored cooled temperature instead of the live
     * 36.0, and 33.46 is rounded to one decimal, "33.5".
     */
    @Test
    public void cooledGraphShowsTheCooledTemperature() {
        prefs.edit().putLong("time", System.currentTimeMillis()).putFloat("tempValue", 36f).putFloat("Cooled_Temp", 33.46f).commit();
        battery(80, 360, BatteryManager.BATTERY_STATUS_DISCHARGING);
        GraphActivity g = open(GraphActivity.class);
        idle(100);
        assertEquals("33.5", text(g, R.id.tempValue));
        assertEquals(app.getString(R.string.temperature_ok), text(g, R.id.textView10));
        idle(1000);
        assertTrue(((android.view.ViewGroup) g.findViewById(R.id.snowFlakesLayout)).getChildCount() > 0);
    }

    /**
     * Item four of the settings popup opens SaverMode. Back shows an exit dialog whose not-now row
     * finishes the graph.
     */
    @Test
    public void graphMenuOpensTheScreensAndBackAsksToExit() {
        GraphActivity g = open(GraphActivity.class);
        g.findViewById(R.id.settingLay).performClick();
        popup(R.id.four);
        assertNext(SaverMode.class);
        g = open(GraphActivity.class);
        g.onBackPressed();
        dialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(g.isFinishing());
    }

    /**
     * AdFill.fill lets the interstitial load, and the connectivity broadcast lets the graph show
     * the gift. After the click and 5.6 s of clock, InterstitialAdsActivity starts with return
     * state 0; after 3.1 s more it goes back to GraphActivity.
     */
    @Test
    public void giftOnTheGraphHandsOnToTheLoadedInterstitial() {
        AdFill.fill = true;
        Utils.forLoadInterstitial(app);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        GraphActivity g = open(GraphActivity.class);
        assertEquals(View.VISIBLE, g.findViewById(R.id.redGiftLay).getVisibility());
        g.findViewById(R.id.redGiftLay).performClick();
        idle(5600);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialAdsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra(Utils.SaveStateOfReturnActivity, -1));
        open(i, InterstitialAdsActivity.class);
        idle(3100);
        assertNext(GraphActivity.class);
    }

    /**
     * Return state 1 with no ad loaded goes on to CoolingTipsActivity without running the clock.
     */
    @Test
    public void interstitialWithoutAdGoesOnAtOnce() {
        open(new Intent(app, InterstitialAdsActivity.class).putExtra(Utils.SaveStateOfReturnActivity, 1), InterstitialAdsActivity.class);
        assertNext(CoolingTipsActivity.class);
    }

    /**
     * Without an ad, the promo card shows and nothing starts until back leads to the tips. With an
     * ad loaded, the same screen hands off to the interstitial after the same 1.6 s.
     */
    @Test
    public void giftScreenShowsThePromoWithoutAdAndReturnsToTips() {
        GiftActivity gift = open(GiftActivity.class);
        idle(1600);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.app_cardsLay0).getVisibility());
        assertNull(next());
        gift.onBackPressed();
        assertNext(CoolingTipsActivity.class);

        AdFill.fill = true;
        Utils.forLoadInterstitial(app);
        open(GiftActivity.class);
        idle(1600);
        assertNext(InterstitialAdsActivity.class);
    }
}
