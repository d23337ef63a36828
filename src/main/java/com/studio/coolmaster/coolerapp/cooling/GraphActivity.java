/*
 * Drives a device-status dashboard: three arc gauges for CPU, RAM and battery, a temperature
 * readout, banner and native ad slots, and a gift button that can lead to a full-screen ad screen.
 * onCreate wires the views and posts timed steps to one main-thread Handler: card animations
 * first, then one background thread per gauge at 3.0, 3.5 and 4.0 seconds. The timestamp under the
 * "time" preference decides between a cooled state and a hot state, and the battery broadcast
 * receiver keeps that choice current. A connectivity receiver is registered in onResume and
 * unregistered in onPause, and it shows or hides the gift button. Every pending Handler callback
 * is cleared in onDestroy.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is its own click listener; onClick switches on the view id of the three views wired
 * in onCreate (detect button, gift layout and settings layout).
 */
public class GraphActivity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    ImageView rippleImg;
    private ArcProgress cpuArcprog, ramArcprog, battery_progrees;
    public static int agk = 0;
    long currentmilisecond;
    private Bundle extra;
    private TextView tempText, tempTitle, title, tempUnitText, textView9, cpuPercen;
    private Button detetcApps;
    private float temperature;
    private int batteryLevel;
    private RelativeLayout SettingLay, nativeContainerLay;
    Animation bottomTopAnimation, blinkAnimation;
    private RelativeLayout dummyHeader, bannerAdLay;
    /**
     * milisecnd is the stored cooling timestamp and min is the time in milliseconds since then;
     * both are recomputed in onCreate and on every battery broadcast.
     */
    long milisecnd, min;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * CPU gauge target, taken from one of the two tables below; newCPURunnable stops its sweep at
     * this value.
     */
    int cpuvalue;
    private NativeAdLayout nativeAdContainer;
    private Handler mHandler;
    /**
     * Written by all three gauge threads: each sets it true when it starts, and it goes back to
     * false only when a sweep runs all the way to 100.
     */
    boolean wheelRunning;
    public int wheelProgress, wheelProgress3;
    /**
     * Cached result of available(); if a later read fails, available() returns this old value (0
     * before any read succeeds).
     */
    private long availableMegs;

    private InterstitialAd InterstilAds;
    int first;
    /**
     * Back-press counter for exit(); the main thread increments it and a background thread resets
     * it to 0 two seconds later.
     */
    private int checkBack;
    int rand;
    private int[] dumbCPUArray;
    private int[] cooledCPUArray;
    private Random random;
    private float tem;
    /**
     * Temperature currently shown, already converted to the chosen unit by setAccurateTemp;
     * onCreate first fills it with the stored reading.
     */
    public float tempValue;
    private String tempUnit;
    /**
     * Total RAM in MB as last parsed by getTotalMemory; ramRunnable divides by it to get the used
     * percentage.
     */
    private int total_memory;
    private float percentagevalue, ramused;
    DecimalFormatSymbols symbols;
    private DecimalFormat mFormat, mFormatTime, mFormatPercent; // Decimal form
    public double checktemp;
    private RelativeLayout dummyBannerContainer, nativeDummyContainer, giftMainLayout, redGiftLay, giftViewLay;
    LinearLayout mainCardsLay, adContainer;
    SnowFlakesLayout snowFlakesLayout;
    ImageView giftImage, smileImage, giftLoadImage, therma;
    Animation swapAnim, shakeAnim, down_from_middle, heartbeatAnim, grow_from_middle;
    AnimationDrawable loadAnimation;
    private RelativeLayout redAlert_cardsLay;
    FrameLayout ads_cardsLay;

    /**
     * Sets the defaults that the declarations leave out. The Handler is built here, so it binds to
     * the looper of the thread that creates the activity, which is the main thread.
     */
    public GraphActivity() {
        super();
        rand = 0;
        first = 0;
        wheelProgress = 0;
        checktemp = 0;
        tempValue = 0;
        // TAG is final and declared without an initializer, so it has to be assigned here, once,
        // before the constructor returns.
        TAG = "GraphActivity";
        mHandler = new Handler();
        intervalUpdate = 5000;
        // With US symbols the formats below always use '.' as the decimal separator and ',' for
        // grouping, whatever the device locale.
        symbols = DecimalFormatSymbols.getInstance(Locale.US);
        // The hot and cooled tables each hold 17 ascending values, which matches rand =
        // nextInt(17) in onCreate (0 to 16). For example, rand 5 gives a CPU target of 67 in the
        // hot state and 35 in the cooled state.
        dumbCPUArray = new int[]{58, 61, 62, 63, 65, 67, 69, 71, 72, 74, 77, 79, 81, 83, 84, 86, 89};
        cooledCPUArray = new int[]{25, 28, 31, 32, 34, 35, 38, 39, 40, 41, 42, 44, 48, 49, 50, 51, 52};
        random = new Random();
        mFormat = new DecimalFormat("##,###,##0", symbols);
        mFormatPercent = new DecimalFormat("##0.0", symbols);
        mFormatTime = new DecimalFormat("0.#", symbols);
    }

    private final String TAG;
    private int intervalUpdate;
    public InterstitialAd interstitialAd;

    // tints the status bar and navigation bar on API 21 and above
    public void changeStatusBar(int color) {
        // A failure while styling the system bars is only printed, so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                window.setNavigationBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        context = this;

        // Each setup step sits inside this try, so the first exception skips every step after it.
        // That includes the receiver registration at the end, which onDestroy expects to have
        // happened.
        try {

            // Clears the cooling flags of CoolingTipsActivity whenever this screen is created.
            CoolingTipsActivity.onceCooled = false;
            CoolingTipsActivity.showCoolStatus = false;


            nativeContainerLay = (RelativeLayout) findViewById(R.id.nativeContainerLay);
            nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
            nativeDummyContainer = (RelativeLayout) findViewById(R.id.native_dummy_container);
            dummyHeader = (RelativeLayout) findViewById(R.id.dummyHeader);
            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);

            // Ad slots are shown only while a network is available; offline, the dummy header
            // takes the banner's place and the native slot is hidden.
            if (Utils.isNetworkConnected(context)) {
                dummyHeader.setVisibility(View.GONE);
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);

                nativeContainerLay.setVisibility(View.VISIBLE);
                Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
                // A new interstitial load is requested only when a shared ad object already exists
                // and has not finished loading.
                if(Utils.interstitialAd != null) {
                    if(!Utils.interstitialAd.isAdLoaded()){
                        InterstilAds = Utils.forLoadInterstitial(context);
                    }
                }

            } else {
                dummyHeader.setVisibility(View.VISIBLE);
                bannerAdLay.setVisibility(View.GONE);
                nativeContainerLay.setVisibility(View.GONE);
            }


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeStatusBar(getResources().getColor(R.color.colorPrimaryDarkDark));
                }
            }, 50);

            // Picks one index per creation and uses it for both tables, so the hot and cooled CPU
            // values come from the same position.
            rand = random.nextInt(17);

            // Static flags that mark this screen as the current one, presumably read by
            // SettingActivity.
            SettingActivity.isGraphActivity = true;
            SettingActivity.isRunningAppActivity = false;
            SettingActivity.isCoolingActivity = false;

            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();

            tempUnitText = (TextView) findViewById(R.id.tempUnitTextView);
            cpuPercen = (TextView) findViewById(R.id.textView9);
            cpuArcprog = (ArcProgress) findViewById(R.id.arc_progress);
            ramArcprog = (ArcProgress) findViewById(R.id.ram_progrees);
            battery_progrees = (ArcProgress) findViewById(R.id.battery_progrees);
            detetcApps = (Button) findViewById(R.id.detectApps);
            SettingLay = (RelativeLayout) findViewById(R.id.settingLay);
            SettingLay.setOnClickListener(this);
            SettingLay.setVisibility(View.VISIBLE);
            mainCardsLay = (LinearLayout) findViewById(R.id.mainCardsLay);
            // Red alert view initialize
            giftMainLayout = (RelativeLayout) findViewById(R.id.giftMainLayout);
            redGiftLay = (RelativeLayout) findViewById(R.id.redGiftLay);
            giftImage = (ImageView) findViewById(R.id.giftImage);
            giftViewLay = (RelativeLayout) findViewById(R.id.giftViewLay);
            smileImage = (ImageView) findViewById(R.id.smileImage);
            swapAnim = AnimationUtils.loadAnimation(this, R.anim.swap);
            heartbeatAnim = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
            giftLoadImage = (ImageView) findViewById(R.id.giftLoadImage);
            therma = (ImageView) findViewById(R.id.therma);
            snowFlakesLayout = (SnowFlakesLayout) findViewById(R.id.snowFlakesLayout);
            // The smile view's background has to be an AnimationDrawable, otherwise this cast
            // throws and the outer catch skips the rest of the setup.
            loadAnimation = (AnimationDrawable) smileImage.getBackground();
            down_from_middle = AnimationUtils.loadAnimation(this, R.anim.down_from_middle);
            down_from_middle.setDuration(400);
            grow_from_middle = AnimationUtils.loadAnimation(this, R.anim.grow_from_middle);
            grow_from_middle.setDuration(400);

            detetcApps.setOnClickListener(this);
            redGiftLay.setOnClickListener(this);


            cpuPercen.setVisibility(View.INVISIBLE);
            title = (TextView) findViewById(R.id.textView);
            textView9 = (TextView) findViewById(R.id.textView9);
            tempText = (TextView) findViewById(R.id.tempValue);
            tempUnitText = (TextView) findViewById(R.id.tempUnitTextView);
            tempTitle = (TextView) findViewById(R.id.textView10);

            title.setTypeface(App.RobotoRegular);
            textView9.setTypeface(App.RobotoBold);
            tempText.setTypeface(App.RobotoRegular);
            tempUnitText.setTypeface(App.RobotoRegular);
            tempTitle.setTypeface(App.RobotoRegular);

            bottomTopAnimation = AnimationUtils.loadAnimation(this, R.anim.bottomtop);
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

            // The card and button reveals run at 500 ms and 1800 ms. Each run loads a fresh
            // animation, so the two views never share one Animation instance.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTopAnimation = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
                    mainCardsLay.setAnimation(bottomTopAnimation);
                    mainCardsLay.startAnimation(bottomTopAnimation);
                    mainCardsLay.setVisibility(View.VISIBLE);
                }
            }, 500);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTopAnimation = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
                    detetcApps.setAnimation(bottomTopAnimation);
                    detetcApps.startAnimation(bottomTopAnimation);
                    detetcApps.setVisibility(View.VISIBLE);
                }
            }, 1800);

            // Each gauge sweeps on its own plain Thread, started from the main thread 3.0, 3.5 and
            // 4.0 seconds after creation. The staggered times make the three gauges fill one after
            // another.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(ramRunnable).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(newCPURunnable).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3500);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(batteryRunnable).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);


            try {


                // "time" holds a timestamp in milliseconds. With the default 0, min becomes the
                // whole current epoch time, so a first run always takes the hot branch.
                milisecnd = pref.getLong("time", 0);
                currentmilisecond = System.currentTimeMillis();
                min = currentmilisecond - milisecnd;
                tempValue = pref.getFloat("tempValue", 0f);

                // cooled within the last two minutes
                if (min < 120000) {
                    cpuvalue = cooledCPUArray[rand];
                    // A stored value of 0 is treated as "no reading yet", so nothing is displayed
                    // until the battery receiver supplies one.
                    if (tempValue != 0f) {
                        checktemp = tempValue;
                        mHandler.post(decValueRun);
                    }
                    therma.setBackgroundDrawable(getResources().getDrawable(R.drawable.temp_img));
                    tempTitle.setText(getResources().getString(R.string.temperature_ok));
                    startSnowFalling();
                } else {
                    // Hot state: the CPU target comes from the high table and is also copied into
                    // the static RunningAppsActivity.cpuValue.
                    cpuvalue = dumbCPUArray[rand];
                    RunningAppsActivity.cpuValue = cpuvalue;
                    tempValue = pref.getFloat("tempValue", 0f);
                    if (tempValue != 0f) {
                        tem = tempValue;
                        checktemp = tempValue;
                        setAccurateTemp(tempValue);
                    }
                    therma.setBackgroundDrawable(getResources().getDrawable(R.drawable.hot_temp));
                    tempTitle.setText(getResources().getString(R.string.cpuUsesCauseHeat));
                }
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // battery state right after it registers. That is how batteryLevel is usually set
                // before the battery gauge starts at 4 seconds.
                context.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Configures the snow overlay and starts it; runOnUiThread lets callers invoke this from any
     * thread.
     */
    public void startSnowFalling() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    snowFlakesLayout.init();
                    snowFlakesLayout.setWholeAnimateTiming(3000000);
                    snowFlakesLayout.setAnimateDuration(10000);
                    snowFlakesLayout.setGenerateSnowTiming(200);
                    snowFlakesLayout.setRandomSnowSizeRange(60, 1);
                    snowFlakesLayout.setImageResourceID(R.drawable.snow); // snow.png in drawable

                    snowFlakesLayout.setEnableRandomCurving(true);
                    snowFlakesLayout.setEnableAlphaFade(true);
                    snowFlakesLayout.startSnowing();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Unit setting 2 converts to Fahrenheit; 1, 0 (the default) and any other value keep Celsius.
     * The format keeps at most one fractional digit and uses the default locale's separators, so
     * 36.48 is shown as 36.5. The converted value is stored in the field, not the parameter.
     */
    public void setAccurateTemp(float tempValue) {
        try {
            int tempSetting = pref.getInt("tempunit", 0);
            if (tempSetting == 1) {
                tempUnit = "\u00b0C";
                this.tempValue = tempValue;
            } else if (tempSetting == 2) {
                tempUnit = "\u00b0F";
                this.tempValue = Utils.convertIntoFahrenheit(tempValue);
            } else {
                tempUnit = "\u00b0C";
                this.tempValue = tempValue;
            }
            DecimalFormat twoDForm = new DecimalFormat("##.#");
            String formatted = twoDForm.format(this.tempValue);
            tempText.setText("" + formatted);
            tempUnitText.setText("" + tempUnit);
        } catch (Exception e) {
            Log.e("Exception", "RunningApps batteryInfoReceiver: " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Registered on every resume so that connectivity changes update the gift button only
        // while the screen is in the foreground.
        try {
            // Registered on every resume and unregistered on every pause.
            registerWifiReceiver();
        } catch (Exception e) {
            Log.e("Exception", "GraphActivity onResume: " + e.getMessage());
        }
    }

    /**
     * Runs on the main thread for every battery update. Outside the two-minute cooled window it
     * shows the new reading and saves it as "tempValue", which the next onCreate displays.
     */
    BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The extra is an int in tenths of a degree Celsius. It is stored in a float
                // field, so the division by 10 below is floating point: 365 becomes 36.5.
                temperature = intent.getIntExtra("temperature", 0);
                // Raw "level" extra; batteryRunnable compares it directly with its 0 to 100 sweep.
                batteryLevel = intent.getIntExtra("level", 0);


                milisecnd = pref.getLong("time", 0);
                currentmilisecond = System.currentTimeMillis();
                min = currentmilisecond - milisecnd;
                // min for title change
                if (min < 120000) {
                    tempTitle.setText(getResources().getString(R.string.temperature_ok));
                } else {
                    try {
                        tempTitle.setText(getResources().getString(R.string.cpuUsesCauseHeat));
                        float temperatureFloat = temperature / 10;
                        setAccurateTemp(temperatureFloat);
                        // commit() writes synchronously on the main thread, so the saved reading
                        // is on disk before the next broadcast is handled.
                        editor.putFloat("tempValue", temperatureFloat);
                        editor.commit();
                    } catch (Exception e) {
                        Log.e("Exception", "GraphActivity batteryInfoReceiver: " + e.getMessage());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    // get RAM available
    public long available() {
        // Converts the system's available-memory figure from bytes to whole MB by integer
        // division: 1,600,000,000 bytes gives 1525.
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            availableMegs = mi.availMem / 1048576L;
        } catch (Exception e) {
            Log.e("Exception", "GraphActivity onStart: " + e.getMessage());
        }

        return availableMegs;

    }

    // get total RAM in MB
    public float getTotalMemory() {
        // Reads only the first line of /proc/meminfo, which holds MemTotal, and returns it in MB.
        // It returns -1 if the file cannot be read.
        String str1 = "/proc/meminfo";
        String str2;
        String[] arrayOfString;
        float initial_memory = -1;
        try {

            FileReader localFileReader = new FileReader(str1);

            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);

            str2 = localBufferedReader.readLine();

            // Splitting on whitespace turns "MemTotal:  3891204 kB" into ["MemTotal:", "3891204",
            // "kB"]; index 1 divided by 1024 gives 3800 MB.
            arrayOfString = str2.split("\\s+");

            for (String num : arrayOfString) {

            }

            total_memory = Integer.valueOf(arrayOfString[1]).intValue() / 1024;

            localBufferedReader.close();

            // total_memory is written as a side effect before the return, and ramRunnable relies
            // on that field for its division.
            initial_memory = total_memory;

        } catch (IOException e) {

        }

        return initial_memory;

    }

    /**
     * Posted once from onCreate in the cooled state and removed in onPause. It shows the saved
     * "Cooled_Temp" value, cut to two decimals before formatting.
     */
    Runnable decValueRun = new Runnable() {
        public void run() {
            GraphActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        tem = pref.getFloat("Cooled_Temp",0.0f);
                        // Truncates rather than rounds: 36.487 becomes floor(3648.7) / 100 =
                        // 36.48.
                        double chektemp = Math.floor(tem * 100.0f) / 100.0;
                        float result = Utils.doubleIntoFloat(chektemp);
                        setAccurateTemp(result);

                    } catch (Exception e) {
                        Log.e("Exception", "GraphActivity temValueRun: " + e.getMessage());
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        // Views other than the three ids below fall through without any effect.
        switch (v.getId()) {
            case R.id.detectApps:
                // The 800 ms delay lets the button's press feedback show before this screen is
                // replaced and finished.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent homeCats = new Intent(context, HomeScreen.class);
                        startActivity(homeCats);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    }
                }, 800L);
                break;
            // Gift sequence, timed from the click: swap animation at 0 then shake, frame animation
            // at 100 ms, fold away at 4000 ms then the loader grows in, the ad screen at 5500 ms
            // if an interstitial is loaded, and everything hidden at 6000 ms.
            case R.id.redGiftLay:
                giftViewLay.setVisibility(View.VISIBLE);
                giftMainLayout.startAnimation(swapAnim);
                giftMainLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAnimation.start();
                    }
                }, 100);
                // The listener is attached in the same main-thread pass as startAnimation, so it
                // is in place before the swap animation can end. Setting it again on each click
                // replaces the previous listener.
                swapAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        giftMainLayout.clearAnimation();
                        shakeAnim = AnimationUtils.loadAnimation(GraphActivity.this, R.anim.shake);
                        giftMainLayout.startAnimation(shakeAnim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftMainLayout.clearAnimation();
                        giftMainLayout.startAnimation(down_from_middle);
                        giftMainLayout.setVisibility(View.GONE);
                    }
                }, 4000);

                down_from_middle.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        giftLoadImage.startAnimation(grow_from_middle);
                        giftLoadImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a loaded interstitial the screen stays, and the 6000 ms step
                        // just hides the gift views.
                        if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {
                            Intent intent = new Intent(context, InterstitialAdsActivity.class);
                            // Passes 0 under the shared return-state key to
                            // InterstitialAdsActivity.
                            intent.putExtra(Utils.SaveStateOfReturnActivity, 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, 5500);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftMainLayout.clearAnimation();
                        giftLoadImage.clearAnimation();
                        giftMainLayout.setVisibility(View.GONE);
                        giftLoadImage.setVisibility(View.GONE);
                        giftViewLay.setVisibility(View.GONE);
                    }
                }, 6000);
                break;

            case R.id.settingLay:
                // The popup is anchored to the settings view; each of the four items opens its
                // screen with the same slide transition and finishes this one.
                PopupMenu popup = new PopupMenu(this, SettingLay);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_listing, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.one:
                                startActivity(new Intent(context, SettingActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.two:
                                startActivity(new Intent(context, LockScreenON.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.three:
                                startActivity(new Intent(context, WifiBoosterActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;

                            case R.id.four:
                                startActivity(new Intent(context, SaverMode.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();

                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every delayed step still queued, including gift and reveal timers, so none of
        // them touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        try {
            Utils.deleteCache(context);
            // Pairs with the registration in onCreate; if that registration failed this throws,
            // with the error only logged.
            unregisterReceiver(batteryInfoReceiver);
        } catch (Exception e) {
            Log.e("Exception", "GraphActivity onDestroy: " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        // decValueRun is removed here, so a cooled temperature that has not been shown yet is
        // never applied once the screen pauses.
        super.onPause();
        try {
            // Only decValueRun is removed; the other delayed runnables posted to mHandler can
            // still run after the activity stops, until onDestroy removes them.
            this.mHandler.removeCallbacks(decValueRun);
            stopService(new Intent(GraphActivity.this, ServiceReader.class));
            unregisterWifiReceiver();
        } catch (Exception e) {
            Log.e("Exception", "GraphActivity onPause");
        }
    }

    private TextView tit, bodytxt, moreapps, minimize, exit;
    private RelativeLayout ratelay, notnowBtn, moreAppbtn;
    ImageView rateStarImage;

    /**
     * Resets the rate-us counter to 0, then builds and shows the exit dialog. Rating and "not now"
     * close the dialog; "more apps" opens the store but leaves the dialog open.
     */
    public void exitDialog() {
        editor.putInt(Utils.rateUsDialoguecheck, 0);
        editor.commit();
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
        // The star's background has to be an AnimationDrawable. It is started 100 ms later, after
        // show() has attached the dialog's views.
        loadAnimation = (AnimationDrawable) rateStarImage.getBackground();
        mHandler.postDelayed(new Runnable() {
            @Override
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
                // Opens the store listing through an ACTION_VIEW intent and lets the system choose
                // the handler.
                Intent rateUs = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.cooler"));
                startActivity(rateUs);
                dialog.cancel();
            }
        });
        notnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity and cancels the dialog in the same click, so the screen
                // closes without a second back press.
                finish();
                dialog.cancel();
            }
        });
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreApps = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev&amp;hl=en_GB"));
                startActivity(moreApps);
            }
        });
        dialog.setContentView(promptsView);
        dialog.show();
    }

    private Animation pulse, leftInAnim;

    @Override
    public void onBackPressed() {
        try {
            // Any value of 0 or more, including the default, opens the exit dialog. Only a
            // negative stored value switches to the double-press toast in exit().
            int coolDialogueCheck = pref.getInt(Utils.rateUsDialoguecheck, 0);

            if (coolDialogueCheck >= 0) {
                // Skips the dialog while the activity is already finishing, since the dialog would
                // have no window to attach to.
                if (!this.isFinishing()) {
                    exitDialog();
                }
            } else {
                exit();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the ServiceReader instance from the binder on connect and clears it on disconnect, so
     * mSR is null whenever no connection is active.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // get Binder to connect ServiceReader service
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                mSR = ((ServiceReader.ServiceReaderDataBinder) binder)
                        .getService();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSR = null;
        }
    };
    private ServiceReader mSR;

    /**
     * Counts up to the used-RAM percentage, re-reading memory on every step. Example: with 3800 MB
     * total and 1520 MB available, used is 2280 MB, or 60%, so the sweep stops at 60. The counter
     * lives in this runnable instance, so only its first run starts from 0.
     */
    Runnable ramRunnable = new Runnable() {
        int wheelProgress; // this gauge's own sweep, from 0
        public void run() {
            try {
                wheelRunning = true;
                while (wheelProgress < 100) {
                    wheelProgress++;

                    // The UI runnable reads the counter when it executes, not when it is posted,
                    // so it may show a slightly later step.
                    GraphActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            ramArcprog.setProgress(wheelProgress);
                        }
                    });

                    ramused = getTotalMemory() - available();
                    percentagevalue = (ramused * 100) / total_memory;
                    // Returning here skips the line that resets wheelRunning, so that flag goes
                    // back to false only when a sweep reaches 100.
                    if (wheelProgress >= percentagevalue) {
                        return;
                    }
                    try {
                        // 50 ms per step, so a 60% reading takes about three seconds to fill.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                wheelRunning = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sweeps toward batteryLevel as set by the battery receiver. If no broadcast has arrived yet
     * the level is 0, and the sweep stops after its first step at 1.
     */
    Runnable batteryRunnable = new Runnable() {
        int wheelProgress; // this gauge's own sweep, from 0
        public void run() {
            try {
                wheelRunning = true;
                while (wheelProgress < 100) {
                    wheelProgress++;

                    GraphActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            battery_progrees.setProgress(wheelProgress);
                        }
                    });

                    if (wheelProgress >= batteryLevel) {
                        return;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                wheelRunning = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sweeps toward cpuvalue, which onCreate picks from the hot or cooled table before this thread
     * starts at 3.5 seconds.
     */
    Runnable newCPURunnable = new Runnable() {
        int wheelProgress; // this gauge's own sweep, from 0
        public void run() {
            try {
                wheelRunning = true;
                while (wheelProgress < 100) {
                    wheelProgress++;

                    GraphActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            cpuArcprog.setProgress(wheelProgress);

                        }
                    });

                    if (wheelProgress >= cpuvalue) {
                        return;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                wheelRunning = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Checks any active connected network, not only Wi-Fi: when connected the gift button is shown
     * and animated, otherwise it is hidden.
     */
    BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (checkWifiConnect()) {
                    gifAdDisplaying();
                } else {
                    redGiftLay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the gift button, then starts a heartbeat pulse 1200 ms later; when the pulse ends, a
     * shake plays 11 times (a repeat count of 10 plus the first run). Each call sets the heartbeat
     * listener again, replacing the old one.
     */
    public void gifAdDisplaying() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                redGiftLay.setVisibility(View.VISIBLE);
            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                giftImage.setAnimation(heartbeatAnim);
                giftImage.startAnimation(heartbeatAnim);
            }
        }, 1200);

        heartbeatAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.clearAnimation();
                shakeAnim = AnimationUtils.loadAnimation(GraphActivity.this, R.anim.shake);
                shakeAnim.setRepeatCount(10);
                giftImage.setAnimation(shakeAnim);
                giftImage.startAnimation(shakeAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Listens for Wi-Fi state, Wi-Fi network state and general connectivity changes, so both
     * switching radios and losing the network update the gift button.
     */
    private void registerWifiReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mWifiReceiver, mFilter);
    }

    private void unregisterWifiReceiver() {
        // Throws if the receiver is not registered; onPause catches that and logs it.
        context.unregisterReceiver(mWifiReceiver);
    }

    /**
     * Connected means the active network reports isConnected(); no active network, as on airplane
     * mode, returns false.
     */
    private boolean checkWifiConnect() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info != null && info.isConnected() == true) {
            return true;
        }
        return false;
    }

    // a second back press within two seconds leaves the activity
    public void exit() {
        // Builds the custom toast, but shows it only on the first press of a pair.
        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.exit_toast_layut,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        // Double-press logic: a press at 0 s makes the count 1 and shows the toast, and a press at
        // 1.5 s makes it 2 and leaves. A press at 2.5 s instead finds the count already reset by
        // the first press's thread and starts over at 1.
        checkBack++;
        if (checkBack == 1)
            toast.show();
        // Every press starts its own reset thread, so a reset from an earlier press can clear the
        // count between two later presses.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    checkBack = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
        if (checkBack == 2) {
            checkBack = 0;
            // Calls the superclass back handling directly, because onBackPressed in this class
            // would open the dialog path again.
            super.onBackPressed();
        }
    }

}
