/*
 * Runs the splash screen. It sets up the ads SDK under a lock and configures the shared
 * InterstitialManager's interstitial ad, then starts loading it. It then binds and animates the
 * text view and after four seconds hands control to SplashNavigator. The ad unit ID has to be
 * assigned before the listener is attached and loading starts, and assigning it a second time
 * throws.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.studio.coolmaster.coolerapp.cooling.R;

import e.h.b.c.a.t.e_2;
import e.h.b.c.e.a.bn2;
import e.h.b.c.e.a.c0;
import e.h.b.c.e.a.cb;
import e.h.b.c.e.a.fo2;
import e.h.b.c.e.a.ho2;
import e.h.b.c.e.a.io2;
import e.h.b.c.e.a.jo2;
import e.h.b.c.e.a.m0;
import e.h.b.c.e.a.tl2;
import e.h.b.c.e.a.wa;
import modules.cooler.app.shared.core.screen.BaseActivity;
import app.splash.SplashNavigator;
import app.ads.interstitial.InterstitialManager;
import ads.InterstitialListener;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before SplashNavigator runs; the 2000 ms slide animation below ends
     * halfway through this wait.
     */
    private static final int TIME_OUT = 4000;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_1);
        InterstitialManager adManager = InterstitialManager.getInstance();
        String appId = getString(R.string.admob_app_id);
        // Initialize the mobile ads SDK once per process
        io2 settingManager = io2.c();
        // Holding the lock on settingManager.b makes the check and the setting of d one step, so
        // two activities starting at once cannot both run initialization; d is set before any
        // call, so a failure later in the block is not retried.
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e_3) {
                settingManager.d = true;
                try {
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.a(this, appId);
                    settingManager.b(this);
                    settingManager.c.B2(new cb());
                    settingManager.c.initialize();
                    bn2 manager = settingManager.c;
                    ho2 listener = new ho2(settingManager, this);
                    manager.v6(appId, new e.h.b.c.c.b_2<>(listener));
                    m0.a(this);
                    c0<Boolean> flag = m0.a3;
                    // When the flag read through tl2 is false and a() does not end in "0", a
                    // message is logged and h is given a jo2 built from the manager.
                    if (!tl2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        e.h.b.c.a.w.a.a3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new jo2(settingManager);
                    }
                } catch (RemoteException ex) {
                    e.h.b.c.a.w.a.M2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        // The new ad is stored on the manager and kept locally, so loadInterstitial and the
        // listener act on this same instance.
        e_2 interstitialAd = adManager.interstitialAd = new e_2(this);
        String adUnitId = getString(R.string.admob_full);
        fo2 adDelegate = interstitialAd.a_4;
        // f is null on a freshly built e_2, so this throws only if the delegate already had an ID.
        if (adDelegate.f != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        adDelegate.f = adUnitId;
        e_2 currentAd = adManager.interstitialAd;
        InterstitialListener adListener = new InterstitialListener(adManager);
        currentAd.a_4.a(adListener);
        adManager.loadInterstitial();
        // Must run before the animation, because tvContent stays null until bound.
        ButterKnife.bind(this, getWindow().getDecorView());
        YoYo.with(Techniques.SlideInUp)
                .duration(2000L)
                .playOn(tvContent);
        // The navigator runs TIME_OUT ms later on the thread that created the Handler.
        new Handler().postDelayed(new SplashNavigator(this), TIME_OUT);
    }
}
