/*
 * Shows a shaking gift box, then after 1.5 s chooses what comes next. When Utils holds a loaded
 * interstitial it forwards to InterstitialAdsActivity; otherwise it swaps the box for a promoted
 * app's card that opens a link when tapped. The delay runs on a handler owned by this activity,
 * and onBackPressed clears it before leaving so the delayed step cannot run after the user has
 * gone back.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

/**
 * The gift, opened from the cooling tips: the box shakes open; with an interstitial loaded it
 * hands on to it (which returns to the tips), otherwise it shows the promoted app's card. Back
 * returns to the tips.
 */
public class GiftActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built while the activity is constructed on the main thread, so the delayed step runs there
     * and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        findViewById(R.id.giftImage).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        findViewById(R.id.backlay).setOnClickListener(this);
        findViewById(R.id.app_cardsLay0).setOnClickListener(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends rather than at start, so an ad that finishes loading
                // during the shake is still used.
                if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {
                    Intent intent = new Intent(GiftActivity.this, InterstitialAdsActivity.class);
                    intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
                    startActivity(intent);
                    // Finishing here keeps the gift screen out of the back stack behind the ad.
                    finish();
                } else {
                    // With no ad ready, the box gives way to the card, which grows from the
                    // middle.
                    findViewById(R.id.giftImage).setVisibility(View.GONE);
                    View card = findViewById(R.id.app_cardsLay0);
                    card.setVisibility(View.VISIBLE);
                    card.startAnimation(AnimationUtils.loadAnimation(GiftActivity.this, R.anim.grow_from_middle));
                }
            }
        }, 1500);
    }

    @Override
    public void onClick(View v) {
        // Only the card and the back header have this listener, so any other view here is the
        // header.
        if (v.getId() == R.id.app_cardsLay0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.game_url1))));
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Removes the pending 1.5 s step; without this the ad screen could still open on top of
        // the tips screen.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, CoolingTipsActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
