/*
 * Shows a static help screen about device overheating, with fonts from shared App typefaces and
 * ads only when Utils reports a network connection. onCreate binds the views, starts native and
 * banner ads through Utils, applies the fonts, schedules the four help images to grow into view
 * one second later, and wires the back layout and a promo card. Leaving the screen always goes
 * through back(), which reads two public static flags to choose between opening SettingActivity,
 * opening CoolingTipsActivity, or simply finishing. Setup exceptions are printed and swallowed, so
 * a failure leaves the screen partly set up instead of crashing.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

public class HelpActivity extends AppCompatActivity {

    ImageView smartDeviceWorksImg, causeOverheatImgHelp, damageOverHeatImgHelp, consequenceOverHeatImgHelp;
    private RelativeLayout HelpBackLay;

    /**
     * Reassigned once per image in ScreenAnimations, so after it runs this holds only the
     * animation given to the last image.
     */
    Animation grow_from_middle;

    private TextView titleTxt, Tip1TitTxt, Tip1DesTxt, Tip2TitTxt, Tip2DesTxt, Tip3TitTxt, Tip3DesTxt, Tip4TitTxt, Tip4DesTxt;

    Context context;
    ActionBar mActionBar;
    /**
     * Static, so a value lives across instances of this activity for the life of the process; this
     * class only reads it in back() and never resets it.
     */
    public static boolean isSettingActivity = false;
    public static boolean isCoolingActivity = false;
    private RelativeLayout nativeContainerLay, bannerAdLay, app_cardsLay0;
    private RelativeLayout nativeDummyContainer, dummyBannerContainer;
    private NativeAdLayout nativeAdContainer;
    LinearLayout adContainer;
    private InterstitialAd InterstilAds;
    private TextView gameName0, gameDes0, rateus_text0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = HelpActivity.this;
        setContentView(R.layout.activity_help);
        // One try covers every setup step, so the first exception skips all later ones: a failing
        // view lookup or font call leaves the animations and click listeners unattached.
        try {
            nativeContainerLay = findViewById(R.id.nativeContainerLay);
            nativeAdContainer = findViewById(R.id.native_ad_container);
            nativeDummyContainer = findViewById(R.id.native_dummy_container);

            bannerAdLay = findViewById(R.id.bannerAdLay);
            dummyBannerContainer = findViewById(R.id.dummy_banner_container);
            adContainer = findViewById(R.id.banner_container);

            // Offline, both ad areas are set to GONE, so they take no layout space rather than
            // showing empty frames.
            if (Utils.isNetworkConnected(context)) {
                nativeContainerLay.setVisibility(View.VISIBLE);
                Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                // A new interstitial is requested only when the shared Utils.interstitialAd exists
                // and has not loaded yet; when it is null, nothing is requested here.
                if ((Utils.interstitialAd != null) && !Utils.interstitialAd.isAdLoaded()) {
                    InterstilAds = Utils.forLoadInterstitial(context);
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
                nativeContainerLay.setVisibility(View.GONE);
            }

            smartDeviceWorksImg = (ImageView) findViewById(R.id.smartDeviceWorksImg);
            causeOverheatImgHelp = (ImageView) findViewById(R.id.causeOverheatImgHelp);
            damageOverHeatImgHelp = (ImageView) findViewById(R.id.damageOverHeatImgHelp);
            consequenceOverHeatImgHelp = (ImageView) findViewById(R.id.consequenceOverHeatImgHelp);

            titleTxt = (TextView) findViewById(R.id.textView8);
            Tip1TitTxt = (TextView) findViewById(R.id.textView9);
            Tip1DesTxt = (TextView) findViewById(R.id.textView10);

            Tip2TitTxt = (TextView) findViewById(R.id.causeOverheatTitHelp);
            Tip2DesTxt = (TextView) findViewById(R.id.causeOverheatTitHelpDetail);

            Tip3TitTxt = (TextView) findViewById(R.id.damageOverHeatHeplTit);
            Tip3DesTxt = (TextView) findViewById(R.id.damageOverHeatDetailHelp);

            Tip4TitTxt = (TextView) findViewById(R.id.consequenceOverHeatTitHelp);
            Tip4DesTxt = (TextView) findViewById(R.id.consequenceOverHeatDetailHelp);

            // Fonts come from static fields on App and must already be created before this screen
            // opens; a null value makes the TextView use its default typeface.
            titleTxt.setTypeface(App.RobotoRegular);
            Tip1TitTxt.setTypeface(App.RobotoBold);
            Tip1DesTxt.setTypeface(App.RobotoRegular);

            Tip2TitTxt.setTypeface(App.RobotoBold);
            Tip2DesTxt.setTypeface(App.RobotoRegular);

            Tip3TitTxt.setTypeface(App.RobotoBold);
            Tip3DesTxt.setTypeface(App.RobotoRegular);

            Tip4TitTxt.setTypeface(App.RobotoBold);
            Tip4DesTxt.setTypeface(App.RobotoRegular);

            /* Custom Ad */
            app_cardsLay0 = (RelativeLayout) findViewById(R.id.app_cardsLay0);
            gameName0 = (TextView) findViewById(R.id.gameName0);
            gameDes0 = (TextView) findViewById(R.id.gameDes0);
            rateus_text0 = (TextView) findViewById(R.id.rateus_text0);


            gameName0.setTypeface(App.RobotoRegular);
            gameDes0.setTypeface(App.RobotoRegular);
            rateus_text0.setTypeface(App.RobotoRegular);

            // Called after all four images are bound, because the delayed task reads those fields
            // when it fires.
            ScreenAnimations();

            HelpBackLay = (RelativeLayout) findViewById(R.id.Helpbacklay);

            HelpBackLay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    back();
                }
            });


            app_cardsLay0.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The link comes from a string resource. If no installed app can handle the
                    // view intent, the click does nothing.
                    Intent boostURL1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url1)));
                    try {
                        startActivity(boostURL1);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For handling all the animation of screen !
     */
    public void ScreenAnimations() {
        AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        // A Handler built without a Looper attaches to the current thread's looper, here the main
        // thread, so the task runs there about 1000 ms after onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The outer runnable already runs on the UI thread, so runOnUiThread runs this
                // block right away rather than queuing it again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Each image gets its own freshly loaded animation, so the four can run
                        // and finish independently of each other.
                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.grow_from_middle);
                        // The image is made visible before the animation is attached, so it is on
                        // screen while it grows.
                        smartDeviceWorksImg.setVisibility(View.VISIBLE);
                        smartDeviceWorksImg.setAnimation(grow_from_middle);

                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.grow_from_middle);
                        causeOverheatImgHelp.setVisibility(View.VISIBLE);
                        causeOverheatImgHelp.setAnimation(grow_from_middle);

                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.grow_from_middle);
                        damageOverHeatImgHelp.setVisibility(View.VISIBLE);
                        damageOverHeatImgHelp.setAnimation(grow_from_middle);

                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.grow_from_middle);
                        consequenceOverHeatImgHelp.setVisibility(View.VISIBLE);
                        consequenceOverHeatImgHelp.setAnimation(grow_from_middle);
                    }
                });
            }
        }, 1000);
    }


    @Override
    public void onBackPressed() {
        // Back always routes through back(). When neither flag is set, the activity just closes.
        back();
    }

    /*
    For Back Button
     */

    public void back() {
        try {
            // Order decides priority: if both flags are true, isSettingActivity is checked first,
            // so SettingActivity opens and isCoolingActivity is ignored.
            if (isSettingActivity) {
                // A new SettingActivity is started instead of relying on the back stack, so the
                // user lands there even when another activity sits below this one.
                startActivity(new Intent(context, SettingActivity.class));
                // Called right after startActivity so the push-right enter and exit animations
                // replace the default transition for this switch.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                // Finishing removes this screen, so pressing back on the opened activity does not
                // return here.
                finish();
            } else if (isCoolingActivity) {
                startActivity(new Intent(context, CoolingTipsActivity.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            } else {
                // With neither flag set, finishing returns the user to whatever activity is below
                // this one on the stack, with the default transition.
                finish();
            }
        } catch (Exception e) {
            // A failed start is only printed, so the user stays on the help screen.
            e.printStackTrace();
        }
    }
}
