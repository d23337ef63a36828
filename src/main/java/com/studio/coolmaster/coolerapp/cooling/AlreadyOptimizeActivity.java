/*
 * Shows the "already optimized" result screen that a tick flip animation, staged text fade-ins and
 * a bottom button bar build up over about four seconds. A banner ad appears only when the network
 * is connected. onCreate measures how long ago a stored "time" preference was written, and done()
 * uses that gap to move on to either the graph screen or the cooling tips screen. Back and the
 * exit button both open a custom exit dialog with rate, more-apps and not-now actions instead of
 * leaving directly.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

public class AlreadyOptimizeActivity extends Activity implements Animation.AnimationListener {

    private Animation animation1;
    private Animation animation2;
    /**
     * Flipped only in onAnimationEnd's fallback branch, for an animation that is neither of the
     * two flip halves.
     */
    boolean isBackOfCardShowing = true;
    /**
     * Built while the activity is constructed on the main thread, so every delayed runnable posted
     * here runs on the UI thread and may touch views directly.
     */
    Handler handler = new Handler();
    private ImageView tikImg;
    private Button doneBtn, exitBtn;
    private TextView optimise_app, alreadyOpt, killed_app, bodytxt, exit, moreapps, minimize, tit, optimizeTxt;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RelativeLayout ratelay, moreAppbtn, notnowBtn, TickInnerLay;
    private int checkBack;
    private ImageView rateStarImage;
    AnimationDrawable loadAnimation;
    private ImageView welcomeImage;
    private LinearLayout BootomLay;

    /**
     * Milliseconds: the stored "time" preference, the current clock, and the gap between them that
     * done() compares against 110000.
     */
    long milisecnd, currentmilisecond, min;
    RelativeLayout bannerAdLay, dummyBannerContainer;
    LinearLayout adContainer;
    Context context;
    private InterstitialAd InterstilAds;
    private Animation fadeIn;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.already_optmize_lay);
        context = this;

        bannerAdLay= (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer= (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer= ( LinearLayout ) findViewById(R.id.banner_container);

        // Without a connection the whole banner area is hidden. With one, an interstitial load
        // starts only if a shared instance exists and has not already loaded.
        if ( Utils.isNetworkConnected(context) )
        {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer,dummyBannerContainer);
            if(Utils.interstitialAd != null && !Utils.interstitialAd.isAdLoaded()){
                InterstilAds = Utils.forLoadInterstitial(context);
            }
        }
        else
        {
            bannerAdLay.setVisibility(View.GONE);
        }
        BootomLay = (LinearLayout) findViewById(R.id.BottomLay);
        doneBtn = (Button) findViewById(R.id.okButton);
        exitBtn = (Button) findViewById(R.id.exitBtn);
        tikImg = (ImageView) findViewById(R.id.tickImage);
        TickInnerLay = (RelativeLayout) findViewById(R.id.TickInnerLay);
        optimise_app = (TextView) findViewById(R.id.optimise_app);
        alreadyOpt = (TextView) findViewById(R.id.alreadyOpt);
        killed_app = (TextView) findViewById(R.id.killed_app);


        alreadyOpt.setTypeface(App.RobotoRegular);
        killed_app.setTypeface(App.RobotoRegular);
        optimise_app.setTypeface(App.RobotoRegular);

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        // A missing "time" key defaults to 0, so min becomes the whole epoch offset and done()
        // always takes the cooling tips branch on first use.
        milisecnd = pref.getLong("time", 0);
        currentmilisecond = System.currentTimeMillis();
        min = currentmilisecond - milisecnd;

        welcomeImage = (ImageView) findViewById(R.id.welcomeImage);
        // Both flip halves start with this activity as their listener, so the end of animation1
        // can chain animation2 in onAnimationEnd.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation1.setAnimationListener(this);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        animation2.setAnimationListener(this);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // The half-second delay lets the layout appear before the tick starts to flip.
        handler.postDelayed(new Runnable() {
            public void run() {
                TickInnerLay.setAnimation(animation1);
                TickInnerLay.startAnimation(animation1);
            }
        }, 500);

        // Replacing animation2's listener here means its end starts the welcome frame animation
        // instead of reaching the activity's onAnimationEnd.
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                final AnimationDrawable anim = (AnimationDrawable) welcomeImage
                        .getBackground();
                // Calling setVisible with restart true resets the frame animation to its first
                // frame before start(), so it plays from the beginning.
                anim.setVisible(false, true);
                anim.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown only while the activity is not finishing, since a dialog
                // cannot be attached to a window that is being torn down.
                if (!isFinishing()) {
                    exitDialog();
                }
            }
        });

        /*For Already Optimized Text*/
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    alreadyOpt.setVisibility(View.VISIBLE);
                    alreadyOpt.setAnimation(fadeIn);
                } catch (Exception e) {
                    Log.e("AlreadyOptimzed", "" + e.getMessage());
                }
            }
        }, 2500);

        /*For Killed App Text*/
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    killed_app.setVisibility(View.VISIBLE);
                    killed_app.setAnimation(fadeIn);
                } catch (Exception e) {
                    Log.e("AlreadyOptimzed", "" + e.getMessage());
                }
            }
        }, 3000);

        /*For Optimise App Text*/
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    optimise_app.setVisibility(View.VISIBLE);
                    optimise_app.setAnimation(fadeIn);
                } catch (Exception e) {
                    Log.e("AlreadyOptimzed", "" + e.getMessage());
                }
            }
        }, 3500);

        /*For Bottom Lay*/
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    BootomLay.setVisibility(View.VISIBLE);
                    BootomLay.setAnimation(fadeIn);
                } catch (Exception e) {
                    Log.e("AlreadyOptimzed", "" + e.getMessage());
                }
            }
        }, 4000);

    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Routes based on how long ago "time" was stored. For example, a value written 60000 ms ago
     * gives min 60000, below 110000, so the graph screen opens. A gap of 200000 ms saves layout=1
     * and opens the cooling tips screen instead. In both cases this activity finishes afterwards.
     */
    public void done() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The 110000 ms threshold is about 110 seconds since the stored timestamp.
                    if (min < 110000) {

                        startActivity(new Intent(context,
                                GraphActivity.class));
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        finish();
                    } else {
                        // commit() writes synchronously, so the "layout" value is stored before
                        // the next activity starts.
                        editor.putInt("layout", 1);
                        editor.commit();
                        startActivity(new Intent(context, CoolingTipsActivity.class));
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                    }
                    finish();
                } catch (Exception e) {
                    Log.e("AlreadyOptimzed", "" + e.getMessage());
                }

            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animation1 and animation2 share this listener until onCreate replaces animation2's, so
        // only animation1's end reaches here in practice and chains the second half of the flip.
        if (animation == animation1) {
            TickInnerLay.clearAnimation();
            TickInnerLay.setAnimation(animation2);
            TickInnerLay.startAnimation(animation2);
        } else if (animation == animation2) {

        } else {
            // Reached only for an animation other than animation1 or animation2.
            isBackOfCardShowing = !isBackOfCardShowing;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Builds a new dialog on every call and repoints the shared view fields at the freshly
     * inflated views. Each tap of Back or Exit therefore produces a separate dialog instance.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.exit_dialog, null);
        notnowBtn = (RelativeLayout) promptsView.findViewById(R.id.notnowlay);
        rateStarImage = (ImageView) promptsView.findViewById(R.id.rateStarImage);
        ratelay = (RelativeLayout) promptsView.findViewById(R.id.ratelay);
        moreAppbtn = (RelativeLayout) promptsView.findViewById(R.id.freeapplay);
        tit = (TextView) promptsView.findViewById(R.id.textView3);
        bodytxt = (TextView) promptsView.findViewById(R.id.textView4);
        moreapps = (TextView) promptsView.findViewById(R.id.textView5);
        minimize = (TextView) promptsView.findViewById(R.id.textView7);
        exit = (TextView) promptsView.findViewById(R.id.textView6);
        // The star image's background must be an AnimationDrawable, or this cast throws.
        loadAnimation = (AnimationDrawable) rateStarImage.getBackground();
        // The frame animation starts 100 ms later, by which time dialog.show() at the end of this
        // method has run.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadAnimation.start();
            }
        }, 100);


        tit.setTypeface(App.RobotoBold);

        bodytxt.setTypeface(App.RobotoRegular);
        moreapps.setTypeface(App.RobotoBold);

        minimize.setTypeface(App.RobotoBold);
        exit.setTypeface(App.RobotoBold);

        ratelay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the app's store listing and then cancels the dialog. The activity itself
                // stays open.
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.coolmaster.coolerapp.cooling"));
                startActivity(rateUs);
                dialog.cancel();
            }
        });

        notnowBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing the activity and cancelling the dialog is the only path in this dialog
                // that leaves the screen.
                finish();
                dialog.cancel();
            }
        });


        moreAppbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the developer's store page, but unlike the rate action it leaves the
                // dialog showing.
                Intent moreApps = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en_GB"));
                startActivity(moreApps);
            }
        });
        dialog.setContentView(promptsView);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        try {
            if (!isFinishing()) {
                exitDialog();
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
