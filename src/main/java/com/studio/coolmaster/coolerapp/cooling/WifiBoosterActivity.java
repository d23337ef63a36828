/*
 * Plays a timed "Wi-Fi boost" animation, then hands off to a completion screen. onCreate binds the
 * views, starts a pulsing button and shows a banner ad when Utils reports a connection. Tapping
 * the boost area checks isNetworkAvailable and then calls BoostingFun, which posts a chain of
 * delayed runnables on the shared handler. A background thread running percentageRunnable counts
 * the shown percentage up to 100. About 15.5 seconds after the tap WifiBoostCompleteActivity
 * starts and this screen finishes; back picks a return screen from flags in SettingActivity, and
 * onDestroy drops any steps still pending.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

public class WifiBoosterActivity extends Activity implements
        View.OnClickListener {

    ImageView waterButton, wifi_tower, rotatingImg, tickImage;
    RelativeLayout wifiBoostLay, backlay, wifiBoostingLay, boostStatusLay, tickLay, heading_desLay;
    TextView heading_des, heading_des1, boostingPerText, networkBoostingText, title;
    Context context;

    /**
     * Each animation is reloaded every time it is used. rotateAnim is set by the step at about 3.1
     * s and cancelled by the step at 13 s.
     */
    private Animation pulse, rotateAnim, growDownAnim, fadeInAnim, fadeOutAnim,
            growFromMiddleAnim, shakeAnim;
    /**
     * Frame animation taken from wifi_tower's background. It is started in the 3.1 s step and
     * stopped in the 13 s step.
     */
    AnimationDrawable loadAnimation;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private InterstitialAd InterstilAds;
    /**
     * Created with the activity, so it posts to the main thread. Every timed step of a boost goes
     * through it, which lets onDestroy remove them all at once.
     */
    Handler handler = new Handler();
    /**
     * Percentage shown while boosting. The worker thread reads it to choose its sleep and to stop,
     * while only the posted UI runnables increment it. It starts at 0 and is not reset in this
     * class.
     */
    int wheelProgress = 0;

    LinearLayout adContainer;
    RelativeLayout dummyBannerContainer;
    RelativeLayout bannerAdLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        try {

            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();

            // The layout must be set before any findViewById call below, or every lookup returns
            // null.
            setContentView(R.layout.activity_wifibooster);
            context = this;
            heading_desLay = (RelativeLayout)findViewById(R.id.heading_desLay);
            boostStatusLay = (RelativeLayout) findViewById(R.id.boostStatusLay);
            backlay = (RelativeLayout) findViewById(R.id.backlay);
            wifiBoostLay = (RelativeLayout) findViewById(R.id.wifiBoostLay);
            tickLay = (RelativeLayout) findViewById(R.id.tickLay);
            tickImage = (ImageView) findViewById(R.id.tickImage);

            wifiBoostingLay = (RelativeLayout) findViewById(R.id.wifiBoostingLay);

            waterButton = (ImageView) findViewById(R.id.waterButton);
            wifi_tower = (ImageView) findViewById(R.id.wifi_tower);
            rotatingImg = (ImageView) findViewById(R.id.rotatingImg);

            heading_des = (TextView) findViewById(R.id.heading_des);
            heading_des1 = (TextView) findViewById(R.id.heading_des1);
            boostingPerText = (TextView) findViewById(R.id.boostingPerText);
            networkBoostingText = (TextView) findViewById(R.id.networkBoostingText);
            title = (TextView) findViewById(R.id.textView8);

            title.setTypeface(App.RobotoRegular);
            heading_des.setTypeface(App.RobotoRegular);
            heading_des1.setTypeface(App.RobotoRegular);
            boostingPerText.setTypeface(App.RobotoRegular);
            networkBoostingText.setTypeface(App.RobotoRegular);

            // The pulse keeps running until BoostingFun clears it when a boost begins.
            pulse = AnimationUtils.loadAnimation(WifiBoosterActivity.this, R.anim.pulse);
            waterButton.startAnimation(pulse);

            // Both clickable areas are routed to onClick, which tells them apart by view id.
            wifiBoostLay.setOnClickListener(this);
            backlay.setOnClickListener(this);

            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);

            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                // A new interstitial is requested only when Utils already holds one that has not
                // finished loading; when Utils.interstitialAd is null nothing is requested.
                if(Utils.interstitialAd != null){
                    if (!Utils.interstitialAd.isAdLoaded())
                        InterstilAds = Utils.forLoadInterstitial(context);
                }
            } else {
                // INVISIBLE rather than GONE keeps the banner's space in the layout.
                bannerAdLay.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e1) {
            // Any failure during setup is only printed, so the screen can stay partly bound.
            e1.printStackTrace();
        }

    }

    // Function for network boosting and set animation
    public void BoostingFun() {
        // BoostingFun is reached from onClick on the UI thread, so this block runs straight away
        // and hides the start button and heading.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    waterButton.clearAnimation();
                    pulse.cancel();
                    growDownAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this,
                            R.anim.down_from_middle);
                    wifiBoostLay.startAnimation(growDownAnim);
                    wifiBoostLay.setVisibility(View.GONE);

                    fadeOutAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this, R.anim.fade_out);
                    heading_desLay.startAnimation(fadeOutAnim);
                    heading_desLay.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Timeline from the tap: at 1000 ms the boosting layout fades in, and 2100 ms later (about
        // 3.1 s) the tower and rotation animations start, the status fades in and counting begins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this, R.anim.fade_in);
                wifiBoostingLay.startAnimation(fadeInAnim);
                wifiBoostingLay.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cast works only if wifi_tower's background is an
                            // AnimationDrawable. If it fails, the exception is printed and the
                            // rest of this step is skipped.
                            loadAnimation = (AnimationDrawable) wifi_tower.getBackground();
                            loadAnimation.start();
                            rotateAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this,
                                    R.anim.rotate);
                            rotatingImg.startAnimation(rotateAnim);

                            fadeInAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this, R.anim.fade_in);
                            boostStatusLay.startAnimation(fadeInAnim);
                            boostStatusLay.setVisibility(View.VISIBLE);
                            // A fresh thread runs the counter, because it sleeps between steps and
                            // must not block the UI thread.
                            new Thread(percentageRunnable).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2100);
            }
        }, 1000);


        // This delay is counted from the tap, not from the chain above, so counting has about 9.9
        // s before the animations stop. By the sleep schedule, reaching 100 takes about 40×100 +
        // 29×150 + 19×10 + 12×20 ≈ 8.8 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rotateAnim.cancel();
                    rotatingImg.clearAnimation();
                    loadAnimation.stop();
                    fadeOutAnim = AnimationUtils.loadAnimation(WifiBoosterActivity.this, R.anim.fade_out);
                    wifiBoostingLay.startAnimation(fadeOutAnim);
                    wifiBoostingLay.setVisibility(View.GONE);

                    // Offsets count from the 13 s step: the tick grows at 13.5 s and shakes at
                    // 14.5 s, and the next screen opens at 15.5 s.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                            tickLay.clearAnimation();
                            tickLay.setAnimation(growFromMiddleAnim);
                            tickLay.startAnimation(growFromMiddleAnim);
                            tickLay.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
                            tickImage.clearAnimation();
                            tickImage.setAnimation(shakeAnim);
                            tickImage.startAnimation(shakeAnim);
                        }
                    }, 1500);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            startActivity(new Intent(context, WifiBoostCompleteActivity.class));
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            // Finishing here means Back on the completion screen does not return
                            // to this one.
                            finish();
                        }
                    }, 2500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 13000);

    }

    /**
     * Runs on a plain thread, so it never touches views directly. Each value is posted to the UI
     * thread, which shows it and then increments it.
     */
    final Runnable percentageRunnable = new Runnable() {
        public void run() {
            while (wheelProgress <= 100) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The empty-string concatenation turns the int into text.
                            boostingPerText.setText("" + wheelProgress);
                            wheelProgress++;
                        }
                    });
                    // The worker stops once the value it reads has reached 100. It reads whatever
                    // the posted updates have produced so far.
                    if (wheelProgress < 100) {

                        // Sleep per step: below 40 it waits 100 ms, from 41 to 69 it waits 150 ms,
                        // from 71 to 89 it waits 10 ms, and otherwise 20 ms. The otherwise case
                        // covers exactly 40, exactly 70, and 90 to 99.
                        if (wheelProgress < 40) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                // An interrupt only skips that one sleep; the loop carries on
                                // counting.
                                e.printStackTrace();
                            }
                        } else if (wheelProgress > 40 && wheelProgress < 70) {


                            try {
                                Thread.sleep(150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (wheelProgress > 70 && wheelProgress < 90) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    } else
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The graph flag is checked first, so it wins if both flags are set. With neither flag set,
     * the tips screen opens. Each branch finishes this activity after starting the target.
     */
    public void back() {
        try {

            if (SettingActivity.isGraphActivity) {
                startActivity(new Intent(context, GraphActivity.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            } else if (SettingActivity.isRunningAppActivity) {
                startActivity(new Intent(context, RunningAppsActivity.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            } else {
                startActivity(new Intent(context, CoolingTipsActivity.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and back() still starts the chosen screen
        // afterwards.
        super.onBackPressed();
        back();
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler removes every pending timed step. The percentage thread is not on
        // the handler, so it keeps running until its loop ends.
        super.onDestroy();
        // A boost left before it completes opens no completion screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backlay:
                back();
                break;
            // This check uses isNetworkAvailable rather than Utils.isNetworkConnected. With no
            // connection, only a toast is shown and no boost starts.
            case R.id.wifiBoostLay:
                try {

                    if (!isNetworkAvailable(context)) {
                        Toast.makeText(context,
                                getResources().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                    } else {
                        BoostingFun();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when any network the system reports is in the CONNECTED state.
     */
    public boolean isNetworkAvailable(Context context) {

        boolean isNetworkExist = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no ConnectivityManager, a null info array or an empty array, the result stays
        // false.
        if (cm != null) {
            try {
                NetworkInfo[] info = cm.getAllNetworkInfo();

                if (info != null) {

                    // The scan stops at the first connected network, so only one match is needed.
                    for (int i = 0; i < info.length; i++) {

                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            isNetworkExist = true;
                            break;
                        }
                    }
                    return isNetworkExist;
                }
            } catch (Exception e) {
                // A failure while querying is printed, and the method then returns false.
                e.printStackTrace();
            }

        }
        return isNetworkExist;
    }

}
