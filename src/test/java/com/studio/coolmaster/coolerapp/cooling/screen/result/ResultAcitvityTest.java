/*
 * Robolectric tests cover the result screen reached after a function finishes. noAd() resets the
 * static state all tests share, the open-activity list and the interstitial manager's ad and last
 * show time, so nothing carries over between tests. The first test enters through MainActivity,
 * waits through the done view, the congratulation animation and the fade-in, then taps a
 * suggestion while MainActivity is still alive. The second installs an ad, runs two result screens
 * back to back, and taps a suggestion with no MainActivity open.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.result;

import static app.cooler.phone.tools.core.BoostTesting.runUntil;
import static app.cooler.phone.tools.core.BoostTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.CleanMasterApp;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.screen.main.MainActivity;
import com.studio.coolmaster.coolerapp.cooling.screen.phoneboost.PhoneBoostActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.InterstitialListener;
import app.ads.interstitial.InterstitialManager;
import e.h.b.c.a.t.e_2;
import modules.cooler.app.shared.core.utils.ScreenFunction.ScreenFunctionType;

@RunWith(RobolectricTestRunner.class)
public class ResultAcitvityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAd() {
        // Empties the static activity list, so only MainActivity instances a test builds itself
        // can hear a suggestion tap.
        CleanMasterApp.activities.clear();
        InterstitialManager.getInstance().interstitialAd = null;
        // A zero last show time puts the first show far outside any one-minute window.
        InterstitialManager.lastShowTime = 0;
    }

    /**
     * Builds a result screen for the given function key and runs it through setup.
     */
    private static ActivityController<ResultAcitvity> result(ScreenFunctionType type) {
        return Robolectric.buildActivity(ResultAcitvity.class, new Intent().putExtra(ResultAcitvity.EXTRA_FUNCTION, type.key)).setup();
    }

    @Test
    public void doneAnimationThenCongratulationAndASuggestionOpensThroughTheMainScreen() {
        // Given the result-screen extra, MainActivity starts ResultAcitvity; it stays alive for
        // the tap below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("data open result screen", ScreenFunctionType.PHONE_BOOST.key)).setup().get();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultAcitvity.class.getName(), intent.getComponent().getClassName());
        final ResultAcitvity activity = Robolectric.buildActivity(ResultAcitvity.class, intent).setup().get();
        // The int key from the extra is turned back into its ScreenFunctionType.
        assertEquals(ScreenFunctionType.PHONE_BOOST, activity.screenFunction);

        // The three waits follow the screen's order: done view gone, then the congratulation
        // composition loaded, then content and toolbar fully faded in.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.llDone.getVisibility() == View.GONE;
            }
        });
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.imCongratulation.getComposition() != null;
            }
        });
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.scvInfor.getAlpha() == 1f && activity.llToolbar.getAlpha() == 1f;
            }
        });

        // the main screen is open too: it hears the choice and opens the first suggestion, CPU cooler
        tapRow(activity.findViewById(R.id.rcv_function), 0);
        // The result screen closes on the tap, while MainActivity starts the next screen and stays
        // open.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), next.getComponent().getClassName());
        // After phone boost, the first suggestion is CPU cooler, passed as the scan type key.
        assertEquals(ScreenFunctionType.CPU_COOLER.key, next.getIntExtra(PhoneBoostActivity.EXTRA_SCAN_TYPE, 0));
        assertFalse(main.isFinishing());
    }

    /**
     * An interstitial may show at most once a minute, and with no MainActivity alive a suggestion
     * tap starts MainActivity carrying the chosen function.
     */
    @Test
    public void interstitialAtMostOnceAMinuteAndAloneTheSuggestionStartsTheMainScreen() {
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.interstitialAd = new e_2(app);
        manager.interstitialAd.a_4.a(new InterstitialListener(manager));
        manager.interstitialAd.a_4.loaded = true;
        ActivityController<ResultAcitvity> first = result(ScreenFunctionType.POWER_SAVING);
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return first.get().llDone.getVisibility() == View.GONE;
            }
        });
        assertFalse("shown", manager.interstitialAd.a());
        // The manager recorded a show time within the last five seconds (5,000 ms).
        assertTrue(System.currentTimeMillis() - InterstitialManager.lastShowTime < 5000);
        // The first screen is fully destroyed before the second opens.
        first.pause().stop().destroy();

        manager.interstitialAd.a_4.loaded = true;
        final ResultAcitvity second = result(ScreenFunctionType.POWER_SAVING).get();
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return second.llDone.getVisibility() == View.GONE;
            }
        });
        assertTrue("not shown again within a minute", manager.interstitialAd.a());

        // After power saving, the first suggestion is phone boost.
        tapRow(second.findViewById(R.id.rcv_function), 0);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity gets the function through the same extra that open() in the boost tests
        // uses.
        assertEquals(ScreenFunctionType.PHONE_BOOST.key, main.getIntExtra("data open function", 0));
    }
}
