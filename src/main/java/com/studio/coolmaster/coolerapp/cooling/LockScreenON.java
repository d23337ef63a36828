/*
 * Settings screen for a toggle that switches the lock screen service on or off and stores the
 * choice under the "smartLocker" preference. onCreate sets the checkbox from that preference. When
 * the device is online, it shows a banner and starts loading the shared interstitial if one exists
 * but is not yet loaded. Tapping the toggle row flips the checkbox, commits the new value, and
 * starts or stops LockScreenService to match. Back, whether from the back layout or the system
 * back button, returns to the screen named by the first set flag among SettingActivity's
 * isGraphActivity, isRunningAppActivity and isCoolingActivity.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

public class LockScreenON extends AppCompatActivity implements View.OnClickListener {
    private CheckBox smartLockertChk;
    private RelativeLayout smartLockerLay,backLay;
    private TextView smartLockerTxt,smartLockerTxtHint;
    private RelativeLayout LockMainLay;
    private RelativeLayout bannerAdLay;
    private RelativeLayout dummyBannerContainer;
    Context context;
    ActionBar mActionBar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    LinearLayout adContainer;
    /**
     * Holds the interstitial returned by Utils.forLoadInterstitial; it is assigned only when
     * onCreate requests a load.
     */
    private InterstitialAd InterstilAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_on);
        context=this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        try {

            smartLockertChk = (CheckBox) findViewById(R.id.smartLockerChk);
            smartLockerLay = (RelativeLayout) findViewById(R.id.smartLockerLay);
            smartLockerTxt = (TextView) findViewById(R.id.smartLockerTxt);
            smartLockerTxtHint = (TextView) findViewById(R.id.textView31);
            backLay = (RelativeLayout) findViewById(R.id.backlayLock);
            LockMainLay = (RelativeLayout) findViewById(R.id.lockerImg);

            smartLockerTxt.setTypeface(App.RobotoLight);
            smartLockerTxtHint.setTypeface(App.RobotoLight);

            smartLockerLay.setOnClickListener(this);
            backLay.setOnClickListener(this);


            // This is the same key the boot receiver reads, so the stored state also decides
            // whether the locker returns after a restart.
            boolean vallock = pref.getBoolean("smartLocker", false);
            if (vallock) {
                smartLockertChk.setChecked(true);

            } else {
                smartLockertChk.setChecked(false);

            }
            bannerAdLay = findViewById(R.id.bannerAdLay);

            dummyBannerContainer = findViewById(R.id.dummy_banner_container);
            adContainer = findViewById(R.id.banner_container);
            // When offline, the whole banner area is hidden and no ad loading is attempted.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                // A load starts only when the shared ad object exists but is not yet loaded; if
                // the shared ad is null, nothing is loaded here.
                if (Utils.interstitialAd != null && !Utils.interstitialAd.isAdLoaded()) {
                    InterstilAds = Utils.forLoadInterstitial(context);
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while binding views or ads is printed, and the screen stays open with
            // whatever was set up before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlayLock:
                back();
                // back() finishes only when one of the flags is set; this finish also closes the
                // screen when none is set and back() starts nothing.
                finish();
                break;

            case R.id.smartLockerLay:
                // The checkbox state, not the stored preference, decides the direction. commit
                // writes synchronously, so the value is saved before the service is started or
                // stopped.
                if (smartLockertChk.isChecked()) {
                    smartLockertChk.setChecked(false);
                    editor.putBoolean("smartLocker", false);
                    editor.commit();
                    stopService(new Intent(this, LockScreenService.class));

                } else {
                    smartLockertChk.setChecked(true);
                    editor.putBoolean("smartLocker", true);
                    editor.commit();
                    startService(new Intent(this, LockScreenService.class));
                }
                break;
        }
    }


    public void back(){

        try{
            // The flags are checked in this order, so if several are set the graph screen wins.
            if (SettingActivity.isGraphActivity){
                Intent i=new Intent(context,GraphActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }else if (SettingActivity.isRunningAppActivity){
                Intent i=new Intent(context,RunningAppsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }else if (SettingActivity.isCoolingActivity){
                Intent i=new Intent(context,CoolingTipsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }
        }catch (Exception e){}


    }

    @Override
    public void onBackPressed() {
        // The base onBackPressed finishes this activity; back() then starts the matching earlier
        // screen.
        super.onBackPressed();
        back();
    }
}
