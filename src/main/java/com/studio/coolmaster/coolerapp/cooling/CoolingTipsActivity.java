/*
 * Shows a phone-cooling result screen with the battery temperature, a timed countdown, animated
 * tip cards, ads and links to other screens. On creation, loadActivityOnCreate binds the views and
 * picks a layout from the "layout" preference. A value of 0 subtracts a random drop from the
 * stored Celsius reading and plays a grow animation; when it ends, a 30-step countdown runs and
 * the header swaps to the after-cool panel. Any other value shows the hot panel and lets the
 * battery receiver refresh the reading. The preferences "tempValue", "time", "tempunit" and
 * "Cooled_Temp" and the static flags onceCooled and showCoolStatus carry state between visits, and
 * most navigation starts another activity and finishes this one.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the click listener for the settings button, the OK and power buttons, the four see-more
 * cards and the app card; onClick tells them apart by view id.
 */
public class CoolingTipsActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout BottomLay;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    private ImageView overHeatCauseImage, damageOverHeatImage, howCollerWorksImage, causeOfOverHeatImg;
    private RelativeLayout moreAppbtn, ratelay, DeviceWorksSeeMoreLay, CauseOverHeatSeeMoreLay, damageOverHeatSeeMoreLay, phoneTempSeeMoreLay, app_cardsLay, SettingLay;
    private Button okButton, powerBtn;
    /**
     * temperature holds the raw battery extra in tenths of a degree Celsius; tem holds the stored
     * reading minus this visit's random drop.
     */
    private float temperature, tem;
    /**
     * Last stored Celsius reading from "tempValue"; a value of 0 means nothing was stored, and
     * then the cooled temperature is not shown.
     */
    public float cooledTempValue = 0;
    private RelativeLayout tempLay, tempStatusLay, mainLay, littleHigh_Layout, insLay, optimized_Layout, dummyBannerContainer, nativeContainerLay, fanLay, notnowBtn;
    private RelativeLayout addCardsLay, bannerAdLay, nativeDummyContainer, mainTempLay, afterCoolLay, giftLay;
    private TextView tempStatusText, insTxt, optTxt, tit, DroppedTempTxt, bodytxt, headingText, cpuhotTxt, cpuHotTxt, temptxt, tipTxt1, tipTxt2, tipTxt3, tipTxt4, tipTxt5, tipTxt6, tipTxt7, tipTxt8, tempunt, timeConterTxt, littleTxt, hotTxt, exit, minimize, moreapps, gameDes1, gameName1;
    /**
     * Start value for the countdown; counterRun decrements before it displays, so the text runs
     * from "29 s" down to "0 s".
     */
    int wheelProgress = 30;
    boolean wheelRunning;
    /**
     * True when the hot layout is shown (a non-zero "layout" preference); it decides whether OK
     * leads to HomeScreen or to GraphActivity.
     */
    private boolean isShowingHotLayout = false;
    Animation fadeInMiddle;
    Float tempSharedpref = 0f;
    Random rand = new Random();
    private String tempUnit;
    public float tempValue = 0;
    private boolean showFan = true;
    private int layoutType, checkBack;
    private ImageView rippleImg, rateStarImage, right_star, left_star, waterImage, welcomeImage, error, fan;
    private Animation pulse, fadeIn, fadeout, bottomTopAnimation, rotation, grow_from_middle, fadeOut, blinkAnimation;
    /**
     * Candidate drops in °C. In the cooled layout, random.nextInt(12) picks one of these twelve
     * per visit, so the drop always lies between 1 and 4.
     */
    private double dumbTempArray[] = {1, 1.5, 2, 2.3, 2.5, 2.8, 3, 3.3, 3.5, 3.7, 3.8, 4};
    private Random random = new Random();
    private InterstitialAd InterstilAds;
    Handler handler = new Handler();
    private boolean first = true;
    private View header;
    /**
     * min is the elapsed time in milliseconds since the stored "time", not a count of minutes.
     */
    long min, currentmilisecond, milisecnd;
    float minX = 2.0f;
    float maxX = 4.5f;
    /**
     * The drop picked for this visit; it is shown in the "dropped" text when the grow animation
     * ends.
     */
    float floatTemp;
    AnimationDrawable loadAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception that escapes loadActivityOnCreate is printed here, so a failed setup
        // leaves a partly bound screen instead of a crash; that method itself catches only
        // resource and number-format errors.
        try {
            loadActivityOnCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onceCooled becomes true once the cooling animation has started on the main panel.
     * showCoolStatus is set before leaving for help or a menu screen, so the next visit shows the
     * already-cooled panel once. Both are static, so they outlive any single instance within the
     * process.
     */
    public static boolean onceCooled = false, showCoolStatus = false;
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
    /**
     * US symbols keep the decimal separator a dot in every locale; mFormatPercent always gives one
     * decimal place, e.g. 4.5.
     */
    private DecimalFormat mFormat = new DecimalFormat("##,###,##0", symbols);
    private DecimalFormat mFormatPercent = new DecimalFormat("##0.0", symbols);
    private DecimalFormat mFormatTime = new DecimalFormat("0.#", symbols);

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // intent at once; onReceive runs immediately with the current reading and again on each
        // change.
        context.registerReceiver(batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Reads the battery temperature and, when the hot layout is showing and the last cooling is
     * old enough, displays it and stores it as the new Celsius reading.
     */
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receivedContext, Intent intent) {
            // EXTRA_TEMPERATURE is given in tenths of a degree Celsius; 0 is used if the extra is
            // missing.
            temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            milisecnd = pref.getLong("time", 0);
            currentmilisecond = System.currentTimeMillis();
            min = (currentmilisecond - milisecnd);
            // only refresh the reading once two minutes have passed since the last cooling
            if (min >= 120000) {
                try {
                    // Only the hot layout updates live. In the cooled layout the shown value is
                    // the computed cooled temperature, and a real reading would overwrite it.
                    if (layoutType != 0) {
                        // Float division keeps the tenth; for example, an extra of 364 becomes
                        // 36.4 °C.
                        float celsius = temperature / 10;
                        setAccurateTemp(celsius);
                        // Storing the Celsius value lets a later visit in the cooled layout
                        // subtract a drop from it.
                        editor.putFloat("tempValue", celsius);
                        editor.commit();
                    }
                } catch (Exception e) {
                    Log.e("Exception", "GraphActivity batteryInfoReceiver: " + e.getMessage());
                }
            }
        }
    };

    /**
     * Takes a Celsius value, displays it in the unit chosen by "tempunit", and keeps the result in
     * tempUnit and tempValue. A value of 2 converts to Fahrenheit through
     * Utils.convertIntoFahrenheit; 1, the default 0 and any other value show Celsius unchanged.
     */
    public void setAccurateTemp(float temperature) {
        try {
            Integer tempFormat = pref.getInt("tempunit", 0);
            if (tempFormat == 1) {
                tempUnit = "°C";
                tempValue = temperature;
            } else if (tempFormat == 2) {
                tempUnit = "°F";
                tempValue = Utils.convertIntoFahrenheit(temperature);
            } else {
                tempUnit = "°C";
                tempValue = temperature;
            }
            // String concatenation shows the float in its default form, e.g. "34.1".
            temptxt.setText("" + tempValue);
            tempunt.setText("" + tempUnit);
        } catch (Exception e) {
            Log.e("Exception", "CoolingTips batteryInfoReceiver: " + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; catching it keeps onStop from crashing in that case. Registration
            // happens in onResume.
            unregisterReceiver(batteryInfoReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.settingLay:
                // The menu is anchored to the settings button. Items one to four each set
                // showCoolStatus, open their screen and finish this one, so coming back shows the
                // already-cooled panel instead of replaying the animation.
                PopupMenu popup = new PopupMenu(this, SettingLay);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_listing, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one:
                                showCoolStatus = true;
                                startActivity(new Intent(context, SettingActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.two:
                                showCoolStatus = true;
                                startActivity(new Intent(context, LockScreenON.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.three:
                                showCoolStatus = true;
                                startActivity(new Intent(context, WifiBoosterActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.four:
                                showCoolStatus = true;
                                startActivity(new Intent(context, SaverMode.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                        }
                        // Returning true marks every item click as handled, including ids that
                        // have no case.
                        return true;
                    }
                });

                popup.show();
                break;
            case R.id.okButton:
                // In the hot layout OK leads to HomeScreen, otherwise to GraphActivity; both paths
                // finish this activity.
                if (isShowingHotLayout) {
                    startActivity(new Intent(context, HomeScreen.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                } else {
                    startActivity(new Intent(context, GraphActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }
                break;
            // All four see-more cards lead to the same help screen through forCallHelp.
            case R.id.smartDeviceWorksSeeMoreLay:
                forCallHelp();
                break;
            case R.id.causeOverHeatSeeMoreLay:
                forCallHelp();
                break;
            case R.id.damageOverHeatSeeMoreLay:
                forCallHelp();
                break;
            case R.id.phoneTempSeeMoreLay:
                forCallHelp();
                break;
            case R.id.app_cardsLay:
                // Opens the store page in whichever app handles the view intent. This activity is
                // not finished, so back returns here.
                Intent shareintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp"));
                startActivity(shareintent);
                break;
            case R.id.powerBtn:
                powerSaverMode();
                break;
        }
    }

    /**
     * Opens SaverMode with the push-left transition and finishes, like menu item four, but without
     * setting showCoolStatus.
     */
    public void powerSaverMode() {
        startActivity(new Intent(context, SaverMode.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Plays the water-drop image only when SettingActivity.isRunningAppActivity was set before
     * this screen opened: it fades in after 500 ms and is hidden at 4500 ms. Both branches end in
     * setFlags, which clears that flag.
     */
    public void showDrops() {
        try {
            if (SettingActivity.isRunningAppActivity) {
                // The view is looked up here because showDrops runs before the other view bindings
                // in loadActivityOnCreate.
                waterImage = ((ImageView) findViewById(R.id.waterImage));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                            waterImage.setVisibility(View.VISIBLE);
                            waterImage.setAnimation(fadeIn);
                        } catch (Exception e) {
                            Log.e("AlreadyOptimzed", "" + e.getMessage());
                        }
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                        waterImage.setVisibility(View.GONE);
                        waterImage.setAnimation(fadeOut);
                    }
                }, 4500);
                setFlags();
            } else {
                setFlags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NativeAdLayout nativeAdContainer;
    LinearLayout adContainer;

    /**
     * Builds the whole screen, and the order matters. pref and editor are set before anything
     * reads them, setContentView comes before every findViewById, and showDrops reads
     * isRunningAppActivity before that flag is reset further down. Only resource and number-format
     * exceptions are caught here; any other exception reaches onCreate.
     */
    public void loadActivityOnCreate() {
        try {
            context = CoolingTipsActivity.this;
            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();
            context.setTheme(R.style.AppTheme);
            setContentView(R.layout.activity_cooling_tips);
            nativeContainerLay = (RelativeLayout) findViewById(R.id.nativeContainerLay);
            nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
            nativeDummyContainer = (RelativeLayout) findViewById(R.id.native_dummy_container);
            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // The ad containers are shown and filled only when a network is connected; offline,
            // both are hidden. An interstitial is requested only when Utils.interstitialAd already
            // exists and has not loaded; when it is null, none is requested.
            if (Utils.isNetworkConnected(context)) {
                nativeContainerLay.setVisibility(View.VISIBLE);
                Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                if (null != Utils.interstitialAd && !Utils.interstitialAd.isAdLoaded())
                    InterstilAds = Utils.forLoadInterstitial(context);
            } else {
                bannerAdLay.setVisibility(View.GONE);
                nativeContainerLay.setVisibility(View.GONE);
            }
            giftLay = (RelativeLayout) findViewById(R.id.giftLay);
            SettingLay = (RelativeLayout) findViewById(R.id.settingLay);
            // The gift button opens GiftActivity and finishes this activity.
            giftLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, GiftActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }
            });
            SettingLay.setOnClickListener(this);
            rippleImg = (ImageView) findViewById(R.id.rippleImg);
            // The ripple pulse starts 200 ms after creation.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulse = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.pulse);
                    rippleImg.startAnimation(pulse);
                    rippleImg.setVisibility(View.VISIBLE);
                }
            }, 200);
            showDrops();
            grow_from_middle = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.grow_from_middle);
            bottomTopAnimation = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.bottomtop);
            //TextView
            tipTxt1 = (TextView) findViewById(R.id.textView9);
            tipTxt2 = (TextView) findViewById(R.id.textView10);
            tipTxt3 = (TextView) findViewById(R.id.textView11);
            tipTxt4 = (TextView) findViewById(R.id.textView12);
            tipTxt5 = (TextView) findViewById(R.id.textView13);
            tipTxt6 = (TextView) findViewById(R.id.textView14);
            tipTxt7 = (TextView) findViewById(R.id.textView15);
            tipTxt8 = (TextView) findViewById(R.id.textView16);
            //Image View
            howCollerWorksImage = (ImageView) findViewById(R.id.smartDeviceWorksImg);
            overHeatCauseImage = (ImageView) findViewById(R.id.causeOverheatImg);
            damageOverHeatImage = (ImageView) findViewById(R.id.damageOverHeatImg);
            causeOfOverHeatImg = (ImageView) findViewById(R.id.causeOfOverHeatImg);
            //Layout
            BottomLay = (LinearLayout) findViewById(R.id.BottomLay);
            DeviceWorksSeeMoreLay = (RelativeLayout) findViewById(R.id.smartDeviceWorksSeeMoreLay);
            CauseOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.causeOverHeatSeeMoreLay);
            damageOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.damageOverHeatSeeMoreLay);
            phoneTempSeeMoreLay = (RelativeLayout) findViewById(R.id.phoneTempSeeMoreLay);
            DeviceWorksSeeMoreLay.setOnClickListener(this);
            CauseOverHeatSeeMoreLay.setOnClickListener(this);
            damageOverHeatSeeMoreLay.setOnClickListener(this);
            phoneTempSeeMoreLay.setOnClickListener(this);
            app_cardsLay = (RelativeLayout) findViewById(R.id.app_cardsLay);
            app_cardsLay.setOnClickListener(this);
            //Text View
            gameName1 = (TextView) findViewById(R.id.gameName1);
            gameDes1 = (TextView) findViewById(R.id.gameDes1);
            gameDes1.setTypeface(App.RobotoRegular);
            gameName1.setTypeface(App.RobotoBold);
            // This reset comes after showDrops has read the flag, so the drops play once for each
            // launch that set it.
            SettingActivity.isRunningAppActivity = false;
            okButton = (Button) findViewById(R.id.okButton);
            okButton.setOnClickListener(this);
            powerBtn = (Button) findViewById(R.id.powerBtn);
            powerBtn.setOnClickListener(this);
            // The bottom panel slides up 2 s after creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BottomLay.setAnimation(bottomTopAnimation);
                    BottomLay.startAnimation(bottomTopAnimation);
                    BottomLay.setVisibility(View.VISIBLE);

                }
            }, 2000);
            // Header views come from an included layout, so they are looked up on header.
            // afterCoolLay starts hidden; it appears only on the already-cooled path or at the end
            // of the animation sequence.
            header = findViewById(R.id.includeId);
            mainTempLay = header.findViewById(R.id.mainTempLay);
            afterCoolLay = header.findViewById(R.id.afterCoolLay);
            afterCoolLay.setVisibility(View.GONE);
            timeConterTxt = header.findViewById(R.id.timeConterTxt);
            DroppedTempTxt = header.findViewById(R.id.droppedTxt);
            insLay = header.findViewById(R.id.insLay);
            timeConterTxt.setTypeface(App.RobotoBold);
            DroppedTempTxt.setTypeface(App.RobotoRegular);
            cpuHotTxt = header.findViewById(R.id.cpuhotTxt);
            littleHigh_Layout = (RelativeLayout) header.findViewById(R.id.littleHigh_Layout);
            littleHigh_Layout.setVisibility(View.GONE);
            optimized_Layout = (RelativeLayout) header.findViewById(R.id.optimized_Layout);
            optimized_Layout.setVisibility(View.GONE);
            hotTxt = (TextView) header.findViewById(R.id.cpuhotTxt);
            temptxt = (TextView) header.findViewById(R.id.TemTxt);
            tempunt = (TextView) header.findViewById(R.id.unitTxt);
            littleTxt = (TextView) header.findViewById(R.id.littleTxt);
            cpuhotTxt = (TextView) header.findViewById(R.id.cpuhotTxt);
            optTxt = (TextView) header.findViewById(R.id.optTxt);
            insTxt = (TextView) header.findViewById(R.id.insTxt);

            // "layout" defaults to 0, so when nothing is stored the cooled layout is shown.
            layoutType = pref.getInt("layout", 0);
            if (layoutType == 0) {
                isShowingHotLayout = false;
                okButton.setText(getResources().getString(R.string.ok));
                optimized_Layout.setVisibility(View.VISIBLE);
                // For example, n = 3 picks 2.3. dropValue + "f" gives "2.3f", which Float.valueOf
                // accepts because Java float literals may end in f, yielding 2.3f.
                int n = random.nextInt(12);
                double dropValue = dumbTempArray[n];
                float drop = Float.valueOf(dropValue + "f");
                floatTemp = drop;
                cooledTempValue = pref.getFloat("tempValue", 0);
                // A stored reading of 0 means nothing was stored, so the temperature text keeps
                // its layout value.
                if (cooledTempValue != 0) {
                    tem = cooledTempValue;
                    tem = tem - drop;
                    // Rounds to two decimals. Example: 36.4 − 2.3 = 34.1 (as a float ~34.0999),
                    // ×100 = 3409.99, rounding gives 3410, so 34.1 is shown. The stored Cooled_Temp
                    // keeps the unrounded tem.
                    double x = Math.round(tem * 100) / 100.0;
                    editor.putFloat("Cooled_Temp", tem);
                    editor.commit();
                    // Passes the rounded Celsius value; setAccurateTemp converts it to Fahrenheit
                    // when that unit is chosen.
                    setAccurateTemp(Utils.doubleIntoFloat(x));
                }
                milisecnd = pref.getLong("time", 0);
                currentmilisecond = System.currentTimeMillis();
                min = (currentmilisecond - milisecnd);
                // The already-cooled panel shows when this process started the cooling animation
                // less than 120000 ms (two minutes) ago, or on return from help or a menu screen.
                // showCoolStatus is consumed here, so the return case applies once. On this path
                // the grow animation never starts, so the dropped text, the countdown and the
                // timed swaps do not run.
                if ((min < 120000 && onceCooled) || showCoolStatus) {
                    showCoolStatus = false;
                    DroppedTempTxt.setText(getString(R.string.alreadyCooled));
                    DroppedTempTxt.setTextSize(18);
                    mainTempLay.setVisibility(View.GONE);
                    afterCoolLay.setVisibility(View.VISIBLE);
                    insLay.setVisibility(View.GONE);
                } else {
                    // The animation starts after 600 ms. ScreenAnimations replaces
                    // grow_from_middle only after 1500 ms, so this post still gets the instance
                    // whose listener is attached below, and that listener drives the rest of the
                    // sequence.
                    header.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainTempLay.startAnimation(grow_from_middle);
                            mainTempLay.setVisibility(View.VISIBLE);
                            onceCooled = true;
                        }
                    }, 600);
                }
            } else {
                // The hot layout computes no drop; its temperature comes from the battery receiver
                // once "time" is at least two minutes old.
                isShowingHotLayout = true;
                okButton.setText(getResources().getString(R.string.findTheHeatApps));
                littleHigh_Layout.setVisibility(View.VISIBLE);
            }
            setFlags();
            ScreenAnimations();
            // The listener is attached after the 600 ms post is queued but before it runs, so
            // onAnimationEnd fires when mainTempLay finishes growing.
            grow_from_middle.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    float finalX;
                    String size;
                    finalX = floatTemp;
                    int temp = pref.getInt("tempunit", 0);
                    DecimalFormat df = new DecimalFormat("#.#");
                    df.format(finalX);
                    // The drop is a temperature difference, so Fahrenheit uses only the 9/5 scale
                    // and no +32 offset; a 2.5 °C drop becomes 4.5 and shows as "4.5°F". Any other
                    // unit value shows °C.
                    if (temp == 2) {
                        finalX = 9 * finalX / 5;
                        size = mFormatPercent.format(finalX);
                        DroppedTempTxt.setText(getString(R.string.dropped) + " " + size + "°F");
                    } else {
                        size = mFormatPercent.format(finalX);
                        DroppedTempTxt.setText(getString(R.string.dropped) + " " + size + "°C");
                    }
                    // The countdown starts on a separate thread 1 s after the animation ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(counterRun).start();
                        }
                    }, 1000);
                    // At 20580 ms mainTempLay slides out, and at 21580 ms afterCoolLay grows in
                    // together with insLay. The countdown needs 1000 + 29 × 686 = 20894 ms from
                    // the animation's end, so it finishes between these two posts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation bottomTop = AnimationUtils.loadAnimation(context, R.anim.down_from_middle);
                            mainTempLay.setAnimation(bottomTop);
                            mainTempLay.setVisibility(View.INVISIBLE);
                        }
                    }, 20580);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            afterCoolLay.setAnimation(fadeInMiddle);
                            afterCoolLay.setVisibility(View.VISIBLE);
                            insLay.setVisibility(View.VISIBLE);
                        }
                    }, 21580);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // fadeInMiddle is loaded here, before the 21580 ms post uses it; when it ends, insLay
            // fades in.
            fadeInMiddle = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
            fadeInMiddle.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation fadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    insLay.setAnimation(fadein);
                    insLay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Typefaces come from static fields on App and are applied after the layout choice,
            // whichever branch ran.
            hotTxt.setTypeface(App.RobotoRegular);
            temptxt.setTypeface(App.RobotoRegular);
            tempunt.setTypeface(App.RobotoRegular);
            littleTxt.setTypeface(App.RobotoRegular);
            cpuhotTxt.setTypeface(App.RobotoRegular);
            optTxt.setTypeface(App.RobotoRegular);
            insTxt.setTypeface(App.RobotoRegular);
            tipTxt1.setTypeface(App.RobotoBold);
            tipTxt2.setTypeface(App.RobotoRegular);
            tipTxt3.setTypeface(App.RobotoBold);
            tipTxt4.setTypeface(App.RobotoRegular);
            tipTxt5.setTypeface(App.RobotoBold);
            tipTxt6.setTypeface(App.RobotoRegular);
            tipTxt7.setTypeface(App.RobotoBold);
            tipTxt8.setTypeface(App.RobotoRegular);
            powerBtn.setTypeface(App.RobotoRegular);
            okButton.setTypeface(App.RobotoRegular);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records in static flags of HelpActivity and SettingActivity that the cooling screen is
     * current, and clears the graph, setting and running-app flags. It runs from showDrops and
     * again at the end of loadActivityOnCreate.
     */
    private void setFlags() {
        try {
            HelpActivity.isCoolingActivity = true;
            HelpActivity.isSettingActivity = false;
            SettingActivity.isCoolingActivity = true;
            SettingActivity.isGraphActivity = false;
            SettingActivity.isRunningAppActivity = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread started after the animation ends. It counts wheelProgress down to 0,
     * one step per 686 ms, and posts each text update to the UI thread, since views may only be
     * changed there. It returns as soon as the count reaches 0, skipping the last sleep.
     */
    final Runnable counterRun = new Runnable() {
        public void run() {
            wheelRunning = true;
            while (wheelProgress > 0) {
                wheelProgress--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeConterTxt.setText(wheelProgress + " s");
                    }
                });

                if (wheelProgress <= 0)
                    return;

                try {
                    Thread.sleep(686);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            wheelRunning = false;
        }
    };

    /**
     * After 1500 ms, grows the four tip images in, each with its own freshly loaded animation so
     * no view shares an instance. grow_from_middle is left holding the last one.
     */
    public void ScreenAnimations() {
        Animation closeanim = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.grow_from_middle);
                        howCollerWorksImage.setVisibility(View.VISIBLE);
                        howCollerWorksImage.setAnimation(grow_from_middle);
                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.grow_from_middle);
                        overHeatCauseImage.setVisibility(View.VISIBLE);
                        overHeatCauseImage.setAnimation(grow_from_middle);
                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.grow_from_middle);
                        damageOverHeatImage.setVisibility(View.VISIBLE);
                        damageOverHeatImage.setAnimation(grow_from_middle);
                        grow_from_middle = null;
                        grow_from_middle = AnimationUtils.loadAnimation(CoolingTipsActivity.this, R.anim.grow_from_middle);
                        causeOfOverHeatImg.setVisibility(View.VISIBLE);
                        causeOfOverHeatImg.setAnimation(grow_from_middle);

                    }
                });
            }
        }, 1500);

    }

    /**
     * Sets showCoolStatus so that returning shows the already-cooled panel, then opens
     * HelpActivity and finishes this activity.
     */
    public void forCallHelp() {
        showCoolStatus = true;
        startActivity(new Intent(context, HelpActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(context, GraphActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The cache is cleared through Utils before super.onDestroy runs.
            Utils.deleteCache(context);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
