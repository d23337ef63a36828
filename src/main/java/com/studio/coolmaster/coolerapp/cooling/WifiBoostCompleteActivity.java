/*
 * Shows the result screen after a Wi-Fi boost. When a network connection is present, it fills the
 * native and banner ad slots and may request a new interstitial. It then displays a percentage
 * picked at random from a fixed table and slides the done button in after 1800 ms. Card taps open
 * links through ACTION_VIEW. The back layout, the done button and the system Back key all go
 * through back(), which picks the next screen from static flags on SettingActivity and finishes
 * this one.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.Random;

public class WifiBoostCompleteActivity extends Activity implements View.OnClickListener {

    RelativeLayout RateUslay, backlay, app_cardsLay0, app_cardsLay1, app_cardsLay2, app_cardsLay3, app_cardsLay4;
    TextView title, boostStatus, boostsuccess;
    TextView gameName, gameName0, gameName1, gameName2, gameName3, gameName4;
    TextView gameDes, gameDes0, gameDes1, gameDes2, gameDes3, gameDes4;
    TextView rateus_text, rateus_text0, rateus_text1, rateus_text2, rateus_text3, rateus_text4;
    Handler handler = new Handler();
    Animation bottomTopAnimation;
    AnimationDrawable loadAnimation;
    Context context;
    Button doneButton;
    TextView netboostedPerValue;
    RelativeLayout bannerAdLay, dummyBannerContainer, nativeContainerLay, nativeDummyContainer;
    LinearLayout adContainer;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private InterstitialAd InterstilAds;
    private NativeAdLayout nativeAdContainer;

    /**
     * The seven candidate values for the displayed boost figure. onCreate indexes this table with
     * nextInt(7), so that bound must match the length if entries are added or removed.
     */
    private int[] dumbBoostArray = {4,6,8,10,12,15,20};
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Any exception during setup is printed, and the steps after the failing one are skipped.
        try {
            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();

            setContentView(R.layout.activity_wifiboostcomplete);

            context = this;
            nativeContainerLay = findViewById(R.id.nativeContainerLay);
            nativeAdContainer = findViewById(R.id.native_ad_container);
            nativeDummyContainer = findViewById(R.id.native_dummy_container);
            bannerAdLay = findViewById(R.id.bannerAdLay);
            dummyBannerContainer = findViewById(R.id.dummy_banner_container);
            adContainer = findViewById(R.id.banner_container);
            // Both ad slots are shown and filled only with a connection; offline they are set to
            // GONE.
            if (Utils.isNetworkConnected(context)) {
                nativeContainerLay.setVisibility(View.VISIBLE);
                Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                // A new interstitial is requested only when Utils.interstitialAd exists but has
                // not finished loading; when it is null, nothing is requested here.
                if (Utils.interstitialAd != null) {
                    if (!Utils.interstitialAd.isAdLoaded()) {
                        InterstilAds = Utils.forLoadInterstitial(context);
                    }
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
                nativeContainerLay.setVisibility(View.GONE);
            }

            RateUslay = findViewById(R.id.RateUslay);
            backlay = findViewById(R.id.backlay);
            app_cardsLay0 = findViewById(R.id.app_cardsLay0);
            app_cardsLay1 = findViewById(R.id.app_cardsLay1);
            app_cardsLay2 = findViewById(R.id.app_cardsLay2);
            app_cardsLay3 = findViewById(R.id.app_cardsLay3);
            app_cardsLay4 = findViewById(R.id.app_cardsLay4);
            doneButton = findViewById(R.id.doneButton);

            title = findViewById(R.id.title);
            boostStatus = findViewById(R.id.boostStatus);
            boostsuccess = findViewById(R.id.boostsuccess);
            gameName = findViewById(R.id.gameName);
            gameName0 = findViewById(R.id.gameName0);
            gameName1 = findViewById(R.id.gameName1);
            gameName2 = findViewById(R.id.gameName2);
            gameName3 = findViewById(R.id.gameName3);
            gameName4 = findViewById(R.id.gameName4);
            gameDes = findViewById(R.id.gameDes);
            gameDes0 = findViewById(R.id.gameDes0);
            gameDes1 = findViewById(R.id.gameDes1);
            gameDes2 = findViewById(R.id.gameDes2);
            gameDes3 = findViewById(R.id.gameDes3);
            gameDes4 = findViewById(R.id.gameDes4);
            rateus_text = findViewById(R.id.rateus_text);
            rateus_text0 = findViewById(R.id.rateus_text0);
            rateus_text1 = findViewById(R.id.rateus_text1);
            rateus_text2 = findViewById(R.id.rateus_text2);
            rateus_text3 = findViewById(R.id.rateus_text3);
            rateus_text4 = findViewById(R.id.rateus_text4);
            netboostedPerValue = findViewById(R.id.netboostedPerValue);

            netboostedPerValue.setTypeface(App.RobotoRegular);
            title.setTypeface(App.RobotoRegular);
            boostStatus.setTypeface(App.RobotoRegular);
            boostsuccess.setTypeface(App.RobotoRegular);
            gameName.setTypeface(App.RobotoRegular);
            gameName0.setTypeface(App.RobotoRegular);
            gameName1.setTypeface(App.RobotoRegular);
            gameName2.setTypeface(App.RobotoRegular);
            gameName3.setTypeface(App.RobotoRegular);
            gameName4.setTypeface(App.RobotoRegular);
            gameDes.setTypeface(App.RobotoRegular);
            gameDes1.setTypeface(App.RobotoRegular);
            gameDes2.setTypeface(App.RobotoRegular);
            gameDes3.setTypeface(App.RobotoRegular);
            gameDes4.setTypeface(App.RobotoRegular);
            rateus_text.setTypeface(App.RobotoRegular);
            rateus_text1.setTypeface(App.RobotoRegular);
            rateus_text2.setTypeface(App.RobotoRegular);
            rateus_text3.setTypeface(App.RobotoRegular);
            rateus_text4.setTypeface(App.RobotoRegular);

            // This activity is the single click listener for every tappable layout, and onClick
            // dispatches on the view id.
            RateUslay.setOnClickListener(this);
            backlay.setOnClickListener(this);
            app_cardsLay0.setOnClickListener(this);
            app_cardsLay1.setOnClickListener(this);
            app_cardsLay2.setOnClickListener(this);
            app_cardsLay3.setOnClickListener(this);
            app_cardsLay4.setOnClickListener(this);
            doneButton.setOnClickListener(this);

            // After 1800 ms the done button is made visible while the bottomtop animation plays on
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTopAnimation = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
                    doneButton.setAnimation(bottomTopAnimation);
                    doneButton.startAnimation(bottomTopAnimation);
                    doneButton.setVisibility(View.VISIBLE);
                }
            }, 1800);
            // nextInt(7) yields 0 to 6, one index per array entry. For example, 3 picks 10, and
            // the view then shows "10".
            int rand = random.nextInt(7);
            int val = dumbBoostArray[rand];
            // Concatenating with an empty string passes text; setText with a bare int would treat
            // the value as a string resource id.
            netboostedPerValue.setText("" + val);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five cards each open a URL taken from string resources with ACTION_VIEW, and the rate
     * layout opens this app's store listing. These taps leave this screen open, whereas the back
     * layout and the done button leave through back().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_cardsLay0:
                Intent boostURL1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url1)));
                startActivity(boostURL1);
                break;
            case R.id.RateUslay:
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.coolmaster.coolerapp.cooling"));
                startActivity(rateUs);
                break;
            case R.id.app_cardsLay1:
                Intent boostURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url0)));
                startActivity(boostURL);
                break;
            case R.id.app_cardsLay2:
                Intent cleanURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url1)));
                startActivity(cleanURL);
                break;
            case R.id.app_cardsLay3:
                Intent cockrochURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url2)));
                startActivity(cockrochURL);
                break;
            case R.id.app_cardsLay4:
                Intent gameURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url3)));
                startActivity(gameURL);
                break;
            case R.id.backlay:
                back();
                break;
            case R.id.doneButton:
                back();
                break;
        }
    }

    /**
     * Checks isGraphActivity first and isRunningAppActivity second, so GraphActivity wins when
     * both flags are set; with neither set, CoolingTipsActivity opens. Each branch uses the
     * right-push transition and finishes this screen, and any exception is only printed.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

}
