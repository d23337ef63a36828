/*
 * Shows the shared interstitial ad held in Utils as a pause between screens, then forwards to the
 * screen chosen by an integer extra. onCreate reads that extra. If the shared ad is already
 * loaded, it schedules show() three seconds later and attaches a listener whose dismiss and error
 * callbacks call switchActivity; otherwise it forwards at once. switchActivity maps 0, 1 and 2 to
 * GraphActivity, CoolingTipsActivity and AlreadyOptimizeActivity and finishes this screen.
 * onDestroy cancels the pending show and destroys the shared ad.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

public class InterstitialAdsActivity extends Activity {

    private ProgressBar progressBar;
    private RelativeLayout mainProgressLay;
    /**
     * Target code read from the extras; it stays 0 when no extras are passed, so switchActivity
     * then opens GraphActivity.
     */
    private int val;
    Context context;
    /**
     * Created on the main thread when the activity is constructed, so the delayed show runs on the
     * UI thread and can be cancelled in onDestroy.
     */
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        context=this;
        mainProgressLay=findViewById(R.id.mainProgressLay);
        progressBar=findViewById(R.id.progressBar);

        Bundle extras = getIntent().getExtras();
        if (extras !=null){
            // getInt returns 0 when the key is absent, which also selects GraphActivity.
            val=extras.getInt(Utils.SaveStateOfReturnActivity);

        }

        try {
            if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {
                // The show is delayed by 3000 ms while the progress layout stays visible. The
                // listener below is attached in the same onCreate call, before this runnable can
                // run, so its callbacks are in place when the ad appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.interstitialAd.show();
                    }
                },3000);
                Utils.interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("", "Interstitial ad displayed.");
                        // Hides the progress layout once the ad is on screen.
                        mainProgressLay.setVisibility(View.GONE);

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("", "Interstitial ad dismissed.");
                        switchActivity();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // An error also forwards, so the user is not left on the progress screen.
                        switchActivity();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        mainProgressLay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("", "Interstitial ad impression logged!");
                    }
                });
            }else {
                // No ad is ready (null or not loaded), so this forwards immediately without the
                // delay.
                switchActivity();
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void switchActivity(){
        // Any value other than 0, 1 or 2 starts nothing and leaves this activity open.
        if (val==0){
            Intent intent=new Intent(InterstitialAdsActivity.this, GraphActivity.class);
            startActivity(intent);
            finish();
        } else if (val==1){
            Intent intent=new Intent(InterstitialAdsActivity.this, CoolingTipsActivity.class);
            startActivity(intent);
            finish();
        }
        else if (val==2){
            Intent intent=new Intent(InterstitialAdsActivity.this, AlreadyOptimizeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so the show is cancelled if the activity is
        // destroyed within the 3-second delay.
        handler.removeCallbacksAndMessages(null);
        try {
            if (Utils.interstitialAd != null) {
                Utils.interstitialAd.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        super.onDestroy();
    }
}
