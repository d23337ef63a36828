/*
 * Shows the shared HomeScreen.runningList as a checkable list with RAM and CPU gauges and the
 * battery temperature, then kills the background processes of the checked apps and plays a timed
 * cool-down animation. In onCreate, apps whose package is on the ignore list are dropped from the
 * shared list and the rest start checked. mSelectedPositions tracks which positions are checked
 * and decides whether the cool button is enabled. A click on that button sums the selected apps'
 * sizes in getMemorySize and passes the total to coolDownButton. coolDownButton posts steps at
 * fixed delays on one Handler and leaves for another screen after 12.5 seconds. The gauges run on
 * worker threads that post each step back to the UI thread.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.adaptors.AppsItemAdapter;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * onClick handles the settings popup and the cool button. The animation callbacks only act for
 * toMidAnimation and fromMidAnimation, the two animations this activity registers itself on.
 */
public class RunningAppsActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    public static boolean runningAppExist = true;
    /**
     * Static, so it is shared with other classes. newCPURunnable reads it as the text beside the
     * CPU gauge and as the point where the gauge stops.
     */
    public static int cpuValue;
    /**
     * The temperature in the unit currently shown; setTempAndUnit sets it, and resume updates it
     * after a unit change.
     */
    public float tempValue = 0.0f;
    Context context;
    /**
     * The main-thread Handler for the adapter setup and the whole cool-down timeline; onDestroy
     * clears its pending callbacks, which the separate Handlers created in onCreate do not share.
     */
    private Handler handler = new Handler();
    private ListView appsListView;
    private Animation topToBottomFadeInnAnim, growFromMiddleAnim, fadeIn, shakeAnim, rotation;
    private Animation downFromMiddle, bottomTopAnimation, toMidAnimation, fromMidAnimation;
    private MediaPlayer mediaplay;
    private RelativeLayout coolBtn, mainLay, animationLay, headlay, tranparent, tickLay, SettingLay, dummyBannerContainer, dummyBannerContainer1, bannerAdLay, bannerAdLay1;
    private ImageView tickImage, waterRipple, snowImage, fanImg, rotateImg, fanBg, shadowImg, welcomeImage;
    private TextView percentTxt, coolDwnTxt, CpuTxtPercent, tempText, tempUnitText, pleaseWaitText, memoryCleanMsg, killingMsg;
    private ProgressBar CpuProgress, ramArcProgress;
    /**
     * Starts true, so the first time toMidAnimation ends the fan turns into the tick; each
     * fromMidAnimation end flips it.
     */
    boolean isBackOfCardShowing = true;
    private Animation rotation1;
    private ActivityManager am;
    private int totalAppsCount;

    /**
     * Ignored items collected in the first onCreate pass and removed from the shared list in a
     * second pass, so indices do not shift while the list is being scanned.
     */
    public ArrayList<RunningItem> removeList = new ArrayList<>();
    /**
     * Boxed positions in HomeScreen.runningList that are checked; its size becomes the reported
     * process count, and getMemorySize sums the sizes at these positions.
     */
    ArrayList<Integer> mSelectedPositions = new ArrayList<>();
    private Format format = new SimpleDateFormat("dd-MM-yyyy, HH:mm:ss aa");
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    LinearLayout adContainer, adContainer1;
    private AnimationDrawable anim;
    /**
     * Total RAM in MB, written by getTotalMemory as a side effect and used as the divisor for the
     * RAM percentage.
     */
    private float total_memory;
    private String size;
    /**
     * Used RAM as a percentage of total_memory; the RAM gauge stops once its sweep reaches this
     * value.
     */
    private float percentagevalue;
    private String tempUnit;
    private float tem;
    private boolean val;
    private InterstitialAd InterstilAds;
    /**
     * Total minus available memory, both in MB.
     */
    private float ramUsed;
    private double decreasedTem;
    AppsItemAdapter rAdaptor;

    /**
     * Each gauge runnable declares its own wheelProgress, so neither of them advances this field;
     * wheelRunning is written by both gauge threads.
     */
    int wheelProgress;
    boolean wheelRunning = true;
    int wheelProgress3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The preferences and their single editor are shared by onCreate, setTempAndUnit, resume
        // and coolDownButton; each write is committed right away.
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        // This player is released and replaced when the fan starts spinning in the cool-down, and
        // released again in onDestroy.
        mediaplay = MediaPlayer.create(context, R.raw.fan_sound);

        // Marks this screen as the current one for SettingActivity: of its three static flags,
        // only isRunningAppActivity is true.
        editor.putInt("layout", 0);
        editor.commit();
        SettingActivity.isCoolingActivity = false;
        SettingActivity.isGraphActivity = false;
        SettingActivity.isRunningAppActivity = true;
        setContentView(R.layout.activity_running_list);
        context = this;

        // A single try wraps all of the view setup, so an exception skips the rest of it,
        // including the list listener and the initial selection. The ignore-list passes below run
        // anyway.
        try {

            SettingLay = (RelativeLayout) findViewById(R.id.settingLay);
            SettingLay.setOnClickListener(this);
            SettingLay.setVisibility(View.VISIBLE);

            tickImage = (ImageView) findViewById(R.id.tickImage);
            waterRipple = (ImageView) findViewById(R.id.waterRipple);
            welcomeImage = (ImageView) findViewById(R.id.welcomeImage);
            fanBg = (ImageView) findViewById(R.id.fanBg);
            ramArcProgress = (ProgressBar) findViewById(R.id.ram_progress);
            CpuProgress = (ProgressBar) findViewById(R.id.cpu_progress);
            percentTxt = (TextView) findViewById(R.id.percentTxt);

            shadowImg = (ImageView) findViewById(R.id.shadowimg);
            headlay = (RelativeLayout) findViewById(R.id.headlay);
            appsListView = (ListView) findViewById(R.id.runningList);
            coolBtn = (RelativeLayout) findViewById(R.id.coolbtn);
            mainLay = (RelativeLayout) findViewById(R.id.mainLay);
            animationLay = (RelativeLayout) findViewById(R.id.animation_lay);
            coolDwnTxt = (TextView) findViewById(R.id.coolDwnTxt);
            snowImage = (ImageView) findViewById(R.id.snowImage);
            fanImg = (ImageView) findViewById(R.id.fanImg);
            rotateImg = (ImageView) findViewById(R.id.rotateImg);
            tranparent = (RelativeLayout) findViewById(R.id.tranparent);
            tickLay = (RelativeLayout) findViewById(R.id.tickLay);
            CpuTxtPercent = (TextView) findViewById(R.id.CpuTxtPercent);
            tempText = (TextView) findViewById(R.id.tempText);
            tempUnitText = (TextView) findViewById(R.id.tempUnitTextView);
            pleaseWaitText = (TextView) findViewById(R.id.pleaseWaitText);
            killingMsg = (TextView) findViewById(R.id.killingMsg);
            memoryCleanMsg = (TextView) findViewById(R.id.memoryCleanMsg);

            CpuTxtPercent.setTypeface(App.RobotoRegular);
            tempText.setTypeface(App.RobotoRegular);
            tempUnitText.setTypeface(App.RobotoRegular);
            coolDwnTxt.setTypeface(App.RobotoBold);
            pleaseWaitText.setTypeface(App.RobotoRegular);
            killingMsg.setTypeface(App.RobotoRegular);
            memoryCleanMsg.setTypeface(App.RobotoRegular);

            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // Ads are only requested with a network connection. A new interstitial is loaded only
            // when a shared one exists but has not loaded; a null shared ad skips the load.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                if (Utils.interstitialAd != null) {
                    if (!Utils.interstitialAd.isAdLoaded()) {
                        InterstilAds = Utils.forLoadInterstitial(context);
                    }
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }


            coolBtn.setOnClickListener(this);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // temperature as soon as it is registered, without waiting for a change; onDestroy
            // unregisters it.
            context.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


            rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
            rotation1 = AnimationUtils.loadAnimation(context, R.anim.rotate);
            topToBottomFadeInnAnim = AnimationUtils.loadAnimation(context, R.anim.topbottom_fadein);
            growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
            downFromMiddle = AnimationUtils.loadAnimation(this, R.anim.down_from_middle);
            bottomTopAnimation = AnimationUtils.loadAnimation(this, R.anim.bottomtop);
            toMidAnimation = AnimationUtils.loadAnimation(this, R.anim.to_middle);
            // Only toMidAnimation and fromMidAnimation report to this activity, which keeps
            // onAnimationEnd limited to the fan-to-tick flip.
            toMidAnimation.setAnimationListener(this);
            fromMidAnimation = AnimationUtils.loadAnimation(this, R.anim.from_middle);
            fromMidAnimation.setAnimationListener(this);

            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // A staggered intro: the ripple starts at 500 ms, the CPU gauge at 700 ms, the RAM
            // gauge at 1000 ms and the cool button at 1500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation rippleAnim = AnimationUtils.loadAnimation(context, R.anim.pulse_low);
                    waterRipple.setVisibility(View.VISIBLE);
                    waterRipple.startAnimation(rippleAnim);
                }
            }, 500);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The gauges sleep between steps, so they run on their own threads and
                        // only post UI changes to the main thread.
                        Thread newThread = new Thread(newCPURunnable);
                        newThread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 700);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Thread ramThread = new Thread(ramRunner);
                    ramThread.start();

                }
            }, 1000);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation bottomtopAnim = AnimationUtils.loadAnimation(context,
                            R.anim.push_right_in);
                    coolBtn.setVisibility(View.VISIBLE);
                    coolBtn.startAnimation(bottomtopAnim);
                }
            }, 1500);

            // The adapter is attached 100 ms after onCreate. Until then rAdaptor is null, which is
            // why every notifyDataSetChanged call is wrapped in a try.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            rAdaptor = new AppsItemAdapter(RunningAppsActivity.this, R.layout.running_item, HomeScreen.runningList);
                            appsListView.setAdapter(rAdaptor);

                        }
                    });
                }
            }, 100);


            // A tap toggles the row's check, keeps mSelectedPositions in step, and enables the
            // cool button only while at least one row is checked.
            appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        if (HomeScreen.runningList.get(position).isChk())
                            HomeScreen.runningList.get(position).setChk(false);
                        else
                            HomeScreen.runningList.get(position).setChk(true);

                        if (HomeScreen.runningList.get(position).isChk())
                            mSelectedPositions.add(position);
                        else
                            mSelectedPositions.remove((Integer.valueOf(position)));

                        if (mSelectedPositions.size() == 0)
                            coolBtn.setEnabled(false);
                        else
                            coolBtn.setEnabled(true);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    rAdaptor.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            // On Lollipop and later the header casts a real elevation shadow; on older versions a
            // shadow image is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                headlay.setElevation(10);
            } else {
                shadowImg.setVisibility(View.VISIBLE);
            }


            // Every position starts selected, to match the pass below, which checks every item
            // that is not ignored.
            for (int i = 0; i < HomeScreen.runningList.size(); i++) {
                mSelectedPositions.add(Integer.valueOf(i));
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < HomeScreen.runningList.size(); i++) {
            try {
                RunningItem item = HomeScreen.runningList.get(i);
                // A result of 1 from Utils.contain marks the package as ignored; such items stay
                // unchecked and are queued for removal.
                int ignorChk = Utils.contain(IgnoreListActivity.ignoreList, item.getPak());
                if (ignorChk == 1) {
                    removeList.add(item);
                } else {
                    HomeScreen.runningList.get(i).setChk(true);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        // For example, with 5 apps and one ignored, positions 0–4 are selected; after the removal
        // the list has 4 items and position 4 is removed, leaving 0–3.
        for (int i = 0; i < removeList.size(); i++) {
            try {
                RunningItem item = removeList.get(i);
                HomeScreen.runningList.remove(item);
                // The list is one shorter, so its last position is no longer selectable.
                mSelectedPositions.remove(Integer.valueOf(HomeScreen.runningList.size()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rAdaptor.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * welcomeImage's background must be an AnimationDrawable. setVisible(false, true) resets it to
     * the first frame, so start() plays the frames from the beginning each time.
     */
    public void playStarsAnimation() {
        AnimationDrawable anim = (AnimationDrawable) welcomeImage.getBackground();
        anim.setVisible(false, true);
        anim.start();
    }

    /**
     * Click and long-click callbacks for a RecyclerView row, given the child view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns touches on a RecyclerView into ClickListener calls through a GestureDetector, without
     * consuming the touches.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RunningAppsActivity.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RunningAppsActivity.ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, so the detector's onTouchEvent is true only for the
            // event that completes a single tap; long presses are reported from onLongPress
            // instead.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            try {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // The row under the touch is found before the detector is fed, so a tap on empty
                // space still goes through the detector but calls no listener.
                if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                    clickListener.onClick(child, rv.getChildPosition(child));
                }
            } catch (Exception ex) {
                Log.e("Exception", "RunningApps onInterceptTouchEvent: " + ex.getMessage());
            }

            // Returning false never intercepts, so the RecyclerView and its children still receive
            // every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    public void onBackPressed() {
        // back() starts GraphActivity and finishes this activity before the default back handling
        // runs.
        back();
        super.onBackPressed();

    }

    public void back() {

        Intent i = new Intent(context, GraphActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    /**
     * Reads the first line of /proc/meminfo, for example "MemTotal:  3891200 kB". Split on
     * whitespace, this gives ["MemTotal:", "3891200", "kB"], and 3891200 / 1024 = 3800 MB. The
     * method also stores that value in total_memory and returns -1 if the file cannot be read.
     */
    public float getTotalMemory() {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        float size = -1;
        String str2;
        String[] arrayOfString;
        long initial_memory;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
            }

            // the first line is in kB; convert to MB
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() / 1024;
            localBufferedReader.close();
            size = total_memory = initial_memory;
        } catch (IOException e) {
        }

        return size;
    }

    /**
     * availMem is in bytes; integer division by 1048576 (1024 × 1024) gives whole MB, so
     * 1610612736 bytes becomes 1536.
     */
    public long available() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        long availableMegs = mi.availMem / 1048576L;

        return availableMegs;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backlay: {
                back();
                break;
            }
            case R.id.settingLay: {
                PopupMenu popup = new PopupMenu(RunningAppsActivity.this, SettingLay);
                popup.getMenuInflater().inflate(R.menu.menu_listing, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one: {
                                startActivity(new Intent(context, SettingActivity.class));
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                                finish();
                                break;
                            }
                            case R.id.two: {
                                startActivity(new Intent(context, LockScreenON.class));
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                                finish();
                                break;
                            }
                            case R.id.three: {
                                startActivity(new Intent(context, WifiBoosterActivity.class));
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                                finish();
                                break;
                            }
                            case R.id.four: {
                                startActivity(new Intent(context, SaverMode.class));
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                                finish();
                                break;
                            }
                        }

                        return true;
                    }
                });

                popup.show();
                break;
            }

            case R.id.coolbtn: {

                try {
                    coolBtn.setEnabled(false);

                    // The count is captured at click time; it later appears in the "processes
                    // killed" message.
                    totalAppsCount = mSelectedPositions.size();
                    // The button is disabled first so a second tap cannot start another timeline.
                    // The memory total is computed when the delayed step runs, one second later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coolDownButton(getMemorySize());
                        }
                    }, 1000);
                } catch (Exception ex) {
                    Log.e("Exception", "RunningApps coolDownButton: " + ex.getMessage());
                }

                break;
            }

        }
    }

    /**
     * Computes the RAM use once, then sweeps the gauge from 1 upward, one step every 36 ms, until
     * it reaches the percentage.
     */
    final Runnable ramRunner = new Runnable() {

        private int gl;
        private int wheelProgress; // this gauge's own sweep, from 0

        @Override
        public void run() {
            // getTotalMemory sets total_memory while this line runs, so it has to run before the
            // division on the next line.
            ramUsed = getTotalMemory() - available();
            // For example, 3800 MB total with 1520 MB available gives 2280 MB used, which is 60 %.
            percentagevalue = ramUsed * 100 / total_memory;
            // The percentage rounded to no decimals, so 59.7 becomes "60".
            size = String.format("%.0f", (ramUsed * 100 / total_memory));

            while (wheelProgress < 100) {
                wheelProgress++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The posted Runnable reads wheelProgress when it runs, not when it was
                        // posted, so a delayed UI thread can show a later step or repeat one.
                        ramArcProgress.setProgress(wheelProgress);
                        percentTxt.setText("" + wheelProgress);
                    }
                });

                // The sweep stops at the first whole number at or above the percentage: for 59.4
                // it stops at 60, because 59 < 59.4.
                if (wheelProgress >= percentagevalue) {
                    return;
                }
                try {
                    Thread.sleep(36);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only reached if the sweep gets to 100 without stopping early.
            wheelRunning = false;
        }
    };

    /**
     * The CPU gauge: the text always shows cpuValue, while the bar steps by 1 every 50 ms until it
     * reaches cpuValue. With cpuValue 0 it still stops after the first step, at 1.
     */
    Runnable newCPURunnable = new Runnable() {
        int wheelProgress; // this gauge's own sweep, from 0
        @Override
        public void run() {
            try {
                wheelRunning = true;
                while (wheelProgress < 100) {
                    wheelProgress++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CpuTxtPercent.setText("" + cpuValue);
                            CpuProgress.setProgress(wheelProgress);
                        }
                    });

                    if (wheelProgress >= cpuValue) {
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

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        try {
            // When the image has shrunk to its middle, the face is swapped and fromMidAnimation
            // grows it back, so the two halves look like a card flip.
            if (animation == toMidAnimation) {

                // The first flip hides the spinning ring and the fan background and shows the
                // tick. Timed steps follow: at 1000 ms the fan drops away, at 1800 ms the tick
                // layout grows in, and at 2600 ms the tick shakes.
                if (isBackOfCardShowing) {

                    rotateImg.setVisibility(View.GONE);
                    fanBg.setVisibility(View.GONE);
                    fanImg.setImageResource(R.drawable.tick);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fanImg.clearAnimation();
                            fanImg.setAnimation(downFromMiddle);
                            fanImg.startAnimation(downFromMiddle);

                            fanImg.setVisibility(View.GONE);
                        }
                    }, 1000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            tickLay.clearAnimation();
                            tickLay.setAnimation(growFromMiddleAnim);
                            tickLay.startAnimation(growFromMiddleAnim);

                            tickLay.setVisibility(View.VISIBLE);
                        }
                    }, 1800);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tickImage.clearAnimation();
                            tickImage.setAnimation(shakeAnim);
                            tickImage.startAnimation(shakeAnim);
                        }
                    }, 2600);


                } else {
                    fanImg.setImageResource(R.drawable.fan_image);

                }
                fanImg.clearAnimation();
                fanImg.setAnimation(fromMidAnimation);
                fanImg.startAnimation(fromMidAnimation);
            } else {
                // Any other listened animation is fromMidAnimation; its end flips the side, so the
                // next toMidAnimation end shows the fan image again.
                isBackOfCardShowing = !isBackOfCardShowing;
            }
        } catch (Exception ex) {
            Log.e("Exception", "RunningApps onAnimationEnd: " + ex.getMessage());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius and defaults to 0 when missing; a
            // value of 312 becomes 31.2.
            float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            float t = temperature / 10;
            try {
                setTempAndUnit(t);
            } catch (Exception e) {
                Log.e("Exception", "RunningApps batteryInfoReceiver: " + e.getMessage());
            }
        }
    };

    /**
     * The tempunit preference picks the unit: 2 means Fahrenheit, and 1, the default 0 or any
     * other value mean Celsius. The value is shown with at most one decimal, so 31.25 is displayed
     * as "31.2", since DecimalFormat rounds half to even.
     */
    public void setTempAndUnit(float tempT) {
        try {
            int unit = pref.getInt("tempunit", 0);
            if (unit == 1) {
                tempUnit = "°C";
                tempValue = tempT;
            } else if (unit == 2) {
                tempUnit = "°F";
                tempValue = Utils.convertIntoFahrenheit(tempT);
            } else {
                tempUnit = "°C";
                tempValue = tempT;
            }


            this.tem = tempValue;
            String size = new DecimalFormat("##.#").format(tempValue);
            tempText.setText("" + size);
            tempUnitText.setText("" + tempUnit);


            // Saved in Celsius, the unit the graph and tips screens read it in.
            editor.putFloat("tempValue", tempT);
            editor.commit();
        } catch (Exception e) {
            Log.e("Exception", "RunningApps batteryInfoReceiver: " + e.getMessage());
        }
    }

    /**
     * resume() is wrapped in a try, so a failed conversion is logged instead of crashing onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            resume();
        } catch (Exception e) {
            Log.e("Exception", "RunningApps onResume: " + e.getMessage());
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

    /**
     * Clearing the handler drops any cool-down steps still pending, so none of them touch views or
     * start activities after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mediaplay != null) {
            mediaplay.release();
        }
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when onCreate failed before registering it; the catch covers that case.
        try {
            unregisterReceiver(batteryInfoReceiver);
            Utils.deleteCache(context);
        } catch (Exception ex) {
            Log.e("Exception", "RunningApps onDestroy: " + ex.getMessage());
        }
    }

    /**
     * Converts the temperature already on screen when the unit preference has changed, for example
     * while another screen was open. It converts only when the shown label differs from the
     * preferred unit. The new text is the float's plain toString, not the one-decimal format. With
     * unit 0 neither branch runs, the text is left as it is, and tempUnit is set to null.
     */
    public void resume() {
        if (tempText != null) {
            Float value = null;
            String unitValue = null;
            String tempTextValue = tempText.getText().toString();
            String unitTextValue = tempUnitText.getText().toString();
            int unit = pref.getInt("tempunit", 0);
            if (unit == 1) {
                if (!unitTextValue.equals("°C")) {
                    value = Utils.convertIntoCelsius(Float.valueOf(tempTextValue));
                    tempText.setText("" + value);
                    tempUnitText.setText("°C");
                }
                unitValue = "°C";
            } else if (unit == 2) {
                if (!unitTextValue.equals("°F")) {
                    value = Utils.convertIntoFahrenheit(Float.valueOf(tempTextValue));
                    tempText.setText("" + value);
                    tempUnitText.setText("°F");
                }
                unitValue = "°F";
            }

            tempUnit = unitValue;
            if (value != null) {
                tempValue = value;
            }
        }

    }

    /**
     * Runs the cool-down. It records the run in preferences, kills the checked packages in the
     * background, and schedules the animation timeline on handler, measured from this call: 500 ms
     * the layouts slide, 1500 ms snow falls, 1600 ms the fan spins with sound, 5000 ms the main
     * layout hides, 6500 ms the flip starts, 7500 ms the snow hides, 7700 ms the result texts are
     * set, 8700 ms they fade in, 9500 ms the stars play, and 12500 ms the screen leaves.
     */
    public void coolDownButton(final float memory) {
        bannerAdLay1 = (RelativeLayout) findViewById(R.id.bannerAdLay1);
        dummyBannerContainer1 = (RelativeLayout) findViewById(R.id.dummy_banner_container1);
        adContainer1 = (LinearLayout) findViewById(R.id.banner_container1);
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay1.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer1, dummyBannerContainer1);
        } else {
            bannerAdLay1.setVisibility(View.GONE);
        }

        long time = System.currentTimeMillis();
        // Increments a counter kept under Utils.rateUsDialoguecheck and stores the time of this
        // run, both as milliseconds and through Utils.getCurrentUnixTime.
        int coolDialogueCheck = pref.getInt(Utils.rateUsDialoguecheck, 0);
        editor.putInt(Utils.rateUsDialoguecheck, coolDialogueCheck + 1);
        editor.putLong("time", time);
        editor.putLong("unixTime", Utils.getCurrentUnixTime());
        editor.putInt("tempVal", 1);
        editor.commit();


        new AsyncTask<Integer[], Integer, Long>() {
            @Override
            protected Long doInBackground(Integer[]... params) {
                try {
                    for (int i = 0; i < HomeScreen.runningList.size(); i++) {
                        if (HomeScreen.runningList.get(i).isChk()) {
                            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES
                            // permission and works off the UI thread. Only rows that are checked
                            // at this moment are killed.
                            am.killBackgroundProcesses(HomeScreen.runningList.get(i).getPak());
                        }
                    }
                } catch (Exception e) {
                    Log.e("HomeScreen", "LongOperation doInBackground Exception: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                try {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this
                    // block at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appsListView.setVisibility(View.GONE);
                            rAdaptor.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    Log.e("HomeScreen", "LongOperation onPostExecute Exception: " + e.getMessage());
                }
            }
        }.execute();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                snowImage.startAnimation(topToBottomFadeInnAnim);
                snowImage.setVisibility(View.VISIBLE);
            }
        }, 1500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                snowImage.setVisibility(View.INVISIBLE);
            }
        }, 7500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Animation topBottom = AnimationUtils.loadAnimation(context,
                        R.anim.topbottom);
                Animation topanim = AnimationUtils.loadAnimation(context,
                        R.anim.topanim);
                animationLay.setVisibility(View.VISIBLE);
                animationLay.setAnimation(topBottom);
                mainLay.setAnimation(topanim);
            }
        }, 500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainLay.setVisibility(View.INVISIBLE);
            }
        }, 5000);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // A fresh player replaces the one from onCreate, which is released. The sound
                    // plays only when the ringer is in normal mode and the "soundchk" preference is
                    // on, which defaults to true.
                    if (mediaplay != null) {
                        mediaplay.release();
                    }
                    mediaplay = MediaPlayer.create(context, R.raw.fan_sound);
                    val = pref
                            .getBoolean("soundchk", true);

                    AudioManager mManager;
                    mManager = Utils.SoundModeStatus(RunningAppsActivity.this);
                    if (mManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        if (val) {
                            if (mediaplay != null) {
                                mediaplay.start();
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fanImg.startAnimation(rotation);
                rotateImg.startAnimation(rotation1);
                killingMsg.setVisibility(View.VISIBLE);

                // The animation layout's background fades from the red colour to the primary
                // colour over 5 seconds, which ends at about the same time the spin stops at 6500
                // ms.
                ColorDrawable[] color = {new ColorDrawable(getResources().getColor(R.color.redcolor)),
                        new ColorDrawable(getResources().getColor(R.color.colorPrimary))};
                TransitionDrawable trans = new TransitionDrawable(color);
                animationLay.setBackgroundDrawable(trans);
                trans.startTransition(5000);
            }
        }, 1600);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                killingMsg.setVisibility(View.GONE);
                // Both rotations are cancelled and the ring cleared before the flip, so the fan
                // can shrink to its middle without spinning.
                rotation.cancel();
                rotation1.cancel();
                rotateImg.clearAnimation();
                rotateImg.setVisibility(View.GONE);
                try {
                    if (mediaplay != null && mediaplay.isPlaying()) {
                        mediaplay.stop();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // fanBg shares toMidAnimation but is given it with setAnimation only, while fanImg
                // is started explicitly.
                fanImg.setAnimation(toMidAnimation);
                fanBg.setAnimation(toMidAnimation);
                fanImg.startAnimation(toMidAnimation);
            }
        }, 6500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The texts are filled in while still hidden; the step at 8700 ms makes them
                // visible with a fade.
                pleaseWaitText.setVisibility(View.INVISIBLE);
                pleaseWaitText.setText(getString(R.string.ur_cpu_ok));

                killingMsg.setText(getResources().getString(R.string.process_killed) + " " + totalAppsCount);
                // memory is the total from getMemorySize, taken when the timeline started, and
                // formatted by Utils.formatSize.
                memoryCleanMsg.setText(getResources().getString(R.string.memory_cleaned) + " " + Utils.formatSize(memory));

            }
        }, 7700);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pleaseWaitText.setVisibility(View.VISIBLE);
                pleaseWaitText.startAnimation(fadeIn);
                killingMsg.setVisibility(View.VISIBLE);
                killingMsg.startAnimation(fadeIn);
                memoryCleanMsg.setVisibility(View.VISIBLE);
                memoryCleanMsg.startAnimation(fadeIn);


            }
        }, 8700);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playStarsAnimation();

                    }
                });
            }
        }, 9500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A loaded shared interstitial sends the user to the ad screen with a return state
                // of 1; a missing or unloaded one goes straight to the tips screen. Every branch
                // finishes this activity.
                if (Utils.interstitialAd != null) {
                    if (Utils.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(context, InterstitialAdsActivity.class);
                        intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    } else {
                        startActivity(new Intent(context, CoolingTipsActivity.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    }
                } else {

                    startActivity(new Intent(context, CoolingTipsActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }

            }
        }, 12500);
    }

    /**
     * Sums getSize over the selected positions. For example, sizes 120 and 45 give 165. A position
     * past the end of the list throws, and the catch skips it, so the item adds nothing.
     */
    public float getMemorySize() {
        float size = 0;
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            try {
                RunningItem item = HomeScreen.runningList.get(mSelectedPositions.get(i));
                size += item.getSize();
            } catch (Exception e) {
                Log.e("", "" + e.getMessage());
            }
        }
        return size;
    }

}
