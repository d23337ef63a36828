/*
 * Covers the app's entry screens under Robolectric: the splash timing, MainActivity's three-page
 * pager with bottom navigation and back handling, routing from launch extras and bus events, the
 * RAM and storage figures on home, and the tools and personal tabs. Most tests build MainActivity
 * through main, then read what it started from the shadow application's queue. nextStarted skips
 * ServiceManager entries so that the screen under test is what remains. Preferences and shadow
 * system values are set before main is called wherever the screen reads them at startup.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.ExitActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.splash.SplashActivity;
import com.studio.coolmaster.coolerapp.cooling.service.ServiceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import com.studio.coolmaster.coolerapp.cooling.screen.notDissturb.NotDissturbActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.result.ResultAcitvity;

import app.ads.interstitial.InterstitialManager;
import coolerapp.util.AppUtils;
import e.h.b.c.e.a.io2;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.messages.NavigationEvent;
import modules.cooler.app.shared.core.event.bus.messages.RefreshEvent;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;
import modules.rating.dialog.FeedbackDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String title(MainActivity activity) {
        return activity.tvTitleToolbar.getText().toString();
    }

    @Test
    public void splashInitialisesAdsAndOpensMainAfterFourSeconds() {
        // start is taken before setup so that the splash's 4 s wait can be measured from its
        // creation.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(io2.c().d);
        // By the time setup returns, InterstitialManager already holds an interstitial with a
        // listener attached.
        assertNotNull(InterstitialManager.getInstance().interstitialAd);
        assertNotNull(InterstitialManager.getInstance().interstitialAd.a_4.listener);
        // the 2 s slide-in has run; the splash waits 4 s from its start
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        // Advances to 3.9 s after start; since at least 2 s have already passed, this idles at
        // most 1.9 s. Nothing has started yet, and the following 200 ms crosses 4 s, when
        // MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(start + 3900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesPagesAndBackReturnsHome() {
        MainActivity activity = main(new Intent());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals("Home", title(activity));
        // Building MainActivity starts ServiceManager as a service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceManager.class.getName(), service.getComponent().getClassName());

        // navigation_persional selects page 2. Back from a page other than home returns to page 0
        // instead of leaving the activity.
        activity.findViewById(R.id.navigation_persional).performClick();
        assertEquals(2, activity.mViewPagerHome.getCurrentItem());
        assertEquals("Personal", title(activity));
        activity.onBackPressed();
        assertEquals(0, activity.mViewPagerHome.getCurrentItem());
        assertEquals("Home", title(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnHomeOffersRatingOnceThenExits() {
        MainActivity activity = main(new Intent());
        // The first back on home shows FeedbackDialog. Tapping rate stores Show_rate, so the next
        // back skips the dialog, starts ExitActivity and finishes.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("Show_rate", false));

        shadowOf(app).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the class name of the next started activity, skipping ServiceManager entries, or
     * null when the queue is empty.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && ServiceManager.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchExtrasAndEventsRouteToTheirScreens() {
        // The deep-clean result extra moves the pager to page 1, clears homeSelected and opens
        // ResultAcitvity.
        MainActivity activity = main(new Intent().putExtra("result deep clean data", true));
        assertEquals(1, activity.mViewPagerHome.getCurrentItem());
        assertFalse(activity.homeSelected);
        assertEquals(ResultAcitvity.class.getName(), nextStarted());

        // An open-function extra also uses page 1 and starts that function's screen; CPU cooler
        // goes to PhoneBoostActivity.
        activity = main(new Intent().putExtra("data open function", ScreenFunctionType.CPU_COOLER.key));
        assertEquals(1, activity.mViewPagerHome.getCurrentItem());
        assertEquals(PhoneBoostActivity.class.getName(), nextStarted());

        // The open-result extra keeps page 0 and goes straight to the result screen.
        activity = main(new Intent().putExtra("data open result screen", ScreenFunctionType.PHONE_BOOST.key));
        assertEquals(0, activity.mViewPagerHome.getCurrentItem());
        assertEquals(ResultAcitvity.class.getName(), nextStarted());

        // Bus events also route: NavigationEvent opens the matching screen, and RefreshEvent sets
        // homeSelected back to true on the activity built last.
        EventDispatcher.getInstance().post(new NavigationEvent(ScreenFunctionType.DO_NOT_DISTURB));
        assertEquals(NotDissturbActivity.class.getName(), nextStarted());
        EventDispatcher.getInstance().post(new RefreshEvent());
        assertTrue(activity.homeSelected);
    }

    @Test
    public void homeShowsRamAndStorageInUse() {
        // Used RAM is (total - available) / total: (4000 - 1000) / 4000 = 75 percent.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The data directory reports 100 blocks with 40 free and 40 available, so used storage is
        // (100 - 40) / 100 = 60 percent.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
        MainActivity activity = main(new Intent());
        // Idling lets the home page fill in its figures after setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("75", ((TextView) activity.findViewById(R.id.tv_memory_used)).getText().toString());
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_storage_used)).getText().toString());
        // the stand-in has no native ad: the loading placeholder goes away
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_container).getVisibility());
        shadowOf(app).clearNextStartedActivities();
        RecyclerView functions = activity.findViewById(R.id.rcv_home_horizontal);
        // The first item in the home function row opens the boost screen.
        functions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PhoneBoostActivity.class.getName(), nextStarted());
    }

    @Test
    public void homeReadsRamAgainWhenTheResultScreenCloses() {
        MainActivity activity = main(new Intent());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 3000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Destroying a result screen makes home read RAM again: (4000 - 3000) / 4000 = 25 percent.
        Robolectric.buildActivity(ResultAcitvity.class).setup().destroy();
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_memory_used)).getText().toString());
    }

    @Test
    public void toolsTabListsCleanAndSecurityFunctions() {
        MainActivity activity = main(new Intent());
        activity.findViewById(R.id.navigation_tools).performClick();
        RecyclerView clean = activity.findViewById(R.id.rcv_clean_boost);
        RecyclerView security = activity.findViewById(R.id.rcv_security);
        // The tools tab lists six clean and boost functions and two security functions.
        assertEquals(6, clean.getAdapter().getItemCount());
        assertEquals(2, security.getAdapter().getItemCount());
        shadowOf(app).clearNextStartedActivities();
        // The list is measured and laid out by hand at 720x1000 so that row 1 has a view holder to
        // click.
        security.measure(0, 0);
        security.layout(0, 0, 720, 1000);
        security.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second security item starts the app lock splash from the com.security.applock
        // package.
        assertEquals(com.security.applock.ui.splash.SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalTabCountsDaysSinceInstallAndSharesTheStoreLink() {
        // The install time is three days and one second ago, so the header counts 3 whole days.
        AppUtils.preferences.edit().putLong("time install app", System.currentTimeMillis() - 3 * 86_400_000L - 1000).apply();
        MainActivity activity = main(new Intent());
        activity.findViewById(R.id.navigation_persional).performClick();
        TextView header = activity.findViewById(R.id.tv_header_persional);
        assertEquals("Cooler Master has protected your phone for 3 days", header.getText().toString());

        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the store id parameter for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        // The looper is idled before each further tap so the next click is not ignored by the
        // click debounce.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_like_fb).performClick();
        // The ll_like_fb row opens the privacy policy link as the intent data.
        assertEquals(app.getString(R.string.link_privacy_policy), shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_settings).performClick();
        assertEquals(com.studio.coolmaster.coolerapp.cooling.SettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
