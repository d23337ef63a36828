/*
 * Shows battery level, an estimated charge or discharge time, and a set of toggles for Wi-Fi,
 * Bluetooth, brightness, screen timeout and ringer mode, plus two power saving presets. onCreate
 * builds the battery receiver and the layout; onResume registers that receiver and reads the
 * current system settings into the state fields wi, blu, brig, tim and sond; onPause unregisters
 * it. Each tap on a toggle row advances its state field and writes the matching system setting,
 * while each battery broadcast restarts the progress wheel animation on a background thread and
 * recomputes the time estimate. The chosen preset is kept in default shared preferences under
 * "RadioChk" and restored when the layout is built.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.Animation.ProgressWheel;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.Locale;

/**
 * Activity that is also the click listener for the five toggle rows, the back area and the next
 * button; onClick tells them apart by view id.
 */
public class SaverMode extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only when the network is connected and the shared Utils.interstitialAd exists but has
     * not loaded; otherwise it stays null.
     */
    private InterstitialAd InterstilAds;
    LinearLayout adContainer;
    private RelativeLayout dummyBannerContainer;
    private RelativeLayout bannerAdLay;

    /**
     * Both are created in LayForAppThemeOnCreate. The editor writes "RadioChk" as 1 for the power
     * saver preset and 2 for the maximum preset.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * RemainingHours and RemainingMintues hold the numbers, and the views ending in 2 sit beside
     * them; each pair is shown and hidden together.
     */
    private TextView RemainingHours, RemainingMintues, BatteryFullTxt, batteryLifeTxt, time, RemainingHours2, RemainingMintues2;
    private RadioButton powerSaverRadio, MaxpowerSaverRadio;
    private RelativeLayout backlay, wifiLay, blueToothLay, brightnessLay, soundLay, timeOutLay, giftLay, PowerSaverMainLay;
    private Button nextBtn;

    ProgressWheel batteryProgressBar;
    private ImageView wifiImg, blueImg, brightnessImg, timeImg, soundImg, rotationImg, rippleImg;

    private TextView loadingPercentage;
    /**
     * Count of wheel steps applied so far; 360 steps make 100 percent. It is never reset here, so
     * a thread started when it is 360 adds one more step to 361, and any later thread exits at
     * once.
     */
    int wheelProgress = 0;
    /**
     * Current screen timeout in seconds, filled in onResume.
     */
    private int timeStatus;
    public Context context;
    private BluetoothAdapter bluetoothStatus;

    /**
     * These battery values are written by the receiver on each broadcast.
     */
    private int level;
    private float voltage;
    private int temperature, finalTemp;
    private String technology;
    /**
     * State codes that mirror the system settings. wi and blu are 0 for on and 1 for off; brig is
     * 10 auto, 20 low, 30 medium, 90 full; tim names the next timeout step TimeOutSet will apply;
     * sond is 0 vibrate, 1 silent, 2 normal.
     */
    public int wi, blu, brig, tim = 1, sond, rotat = 0;
    ActionBar mActionBar;
    /**
     * bat is the discharge estimate in minutes, timecharg the percent still to charge, and btime
     * the minutes per percent while charging.
     */
    double bat, timecharg, l, btime, normal;
    public BroadcastReceiver batteryInfoReceiver;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before the receiver and the layout are built, because both read this field.
        context = this;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onResume delivers the
        // current battery state at once and then again on every change.
        batteryInfoReceiver = new BroadcastReceiver() {
            private int restMinutes, minutePart;

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean bCharging;
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius; 315 becomes 31 through
                // integer division.
                finalTemp = temperature / 10;
                technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // A missing level reads as 0. The value is formatted and parsed back, so level
                // ends up equal to lev.
                int lev = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                String levelText = String.format(Locale.US, "%s", lev);
                level = Integer.parseInt(levelText);
                batteryLifeTxt.setText(getString(R.string.batteryLife) + " " + lev + "%");

                // Each broadcast posts to the main thread, which shows the wheel and starts a new
                // thread running coloredRunnable.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        batteryProgressBar.setVisibility(View.VISIBLE);
                        Thread thread = new Thread(coloredRunnable);
                        thread.start();

                    }
                });

                // A missing status reads as 0, which is neither charging nor full, so it falls
                // into the discharge branch.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                try {
                    // A full battery counts as charging, so a plugged in phone at 100 shows the
                    // full message rather than a discharge estimate.
                    bCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

                    //when battery is charging
                    if (bCharging) {
                        time.setText(R.string.chargeTime);

                        //where value is less than 100
                        if (level <= 99) {
                            // Shows the time views again, which the full or an earlier estimate may
                            // have hidden.
                            BatteryFullTxt.setVisibility(View.INVISIBLE);
                            time.setVisibility(View.VISIBLE);
                            RemainingHours.setVisibility(View.VISIBLE);
                            RemainingHours2.setVisibility(View.VISIBLE);
                            RemainingMintues.setVisibility(View.VISIBLE);
                            RemainingMintues2.setVisibility(View.VISIBLE);
                            // Charging time is a flat 1.5 minutes per missing percent: at level
                            // 40, 60 percent missing gives 90 minutes, shown as 1 hour and 30
                            // minutes.
                            btime = 1.5;
                            timecharg = 100 - level;
                            double tremainTime = timecharg * btime;
                            // Formatter rounds half up, so at level 99 the 1.5 minutes become "2".
                            // At level 60 the 60 minutes give 1 hour and 0 remaining, which takes
                            // the exact hour path below.
                            String remainTime = String.format(Locale.US, "%.0f", tremainTime);
                            int rTime = Integer.parseInt(remainTime);

                            if (rTime >= 60) {
                                int hr = rTime / 60;
                                RemainingHours.setText("" + hr);
                                int hir = rTime % 60;
                                // On an exact hour the minute views are hidden rather than showing
                                // 0.
                                if (hir > 0) {
                                    RemainingMintues.setText("" + hir);
                                } else {
                                    RemainingMintues.setVisibility(View.INVISIBLE);
                                    RemainingMintues2.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Under an hour the hours view still shows "0": at level 80 the 30
                                // minutes appear as 0 hours and 30 minutes.
                                RemainingMintues.setText(remainTime);
                                RemainingHours.setText("0");
                                RemainingHours.setVisibility(View.VISIBLE);
                                RemainingHours2.setVisibility(View.VISIBLE);
                            }
                        }
                        //where value is 100
                        else {
                            // Reached when level is 100 or more while charging; only the full
                            // message stays visible.
                            BatteryFullTxt.setVisibility(View.VISIBLE);
                            RemainingHours.setVisibility(View.INVISIBLE);
                            RemainingMintues.setVisibility(View.INVISIBLE);
                            RemainingHours2.setVisibility(View.INVISIBLE);
                            RemainingMintues2.setVisibility(View.INVISIBLE);
                            time.setVisibility(View.INVISIBLE);
                        }
                    }

                    //when battery is discharging
                    else if (!bCharging) {
                        // Discharge estimate in minutes, starting from level times 14: level 50
                        // gives 700.
                        BatteryFullTxt.setVisibility(View.INVISIBLE);
                        time.setVisibility(View.VISIBLE);
                        time.setText(R.string.remaining);
                        l = 60;
                        bat = level * 14;

                        // Below 21 percent the multiplier is replaced by a smaller one: level 18
                        // gives 118.8, level 12 gives 84, level 8 gives 30.4 and level 5 gives 15.
                        if (level <= 15 && level > 10) {
                            bat = level * 7;
                        } else if (level <= 20 && level > 15) {
                            bat = level * 6.6;
                        } else if (level <= 10 && level > 5) {
                            bat = level * 3.8;
                        } else if (level <= 5) {
                            bat = level * 3;
                        }

                        //brightness
                        if (Utils.AutoBrightnessCheck(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                            if (level <= 10 && level > 5) {
                                bat += 2.5;
                            } else if (level <= 5) {
                                bat += 10;
                            } else if (level <= 20 && level > 10) {
                                bat += 50;
                            } else {
                                bat += 90;
                            }
                        }

                        //wifi ON
                        if (Utils.WifiStatus(context).isConnected()) {
                            if (level <= 10 && level > 5) {
                                bat -= 3.5;
                            } else if (level <= 5) {
                                bat -= 0.5;
                            } else if (level <= 20 && level > 10) {
                                bat -= 4;
                            } else {
                                bat -= 50;
                            }
                        }

                        //BLuetooth
                        if (Utils.BluetoothStatus() != null && Utils.BluetoothStatus().isEnabled()) {
                            if (level <= 10 && level > 5) {
                                bat -= 2.5;
                            } else if (level <= 5) {
                                bat -= 0.5;
                            } else if (level <= 20 && level > 10) {
                                bat -= 10;
                            } else {
                                bat -= 30;
                            }
                        }

                        //GPS
                        if (Utils.GPSStatus(context).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            if (level <= 10 && level > 5) {
                                bat -= 3.5;
                            } else if (level <= 5) {
                                bat -= 0.5;
                            } else if (level <= 20 && level > 10) {
                                bat -= 22;
                            } else {
                                bat -= 107;
                            }
                        }

                        //mobile Data
                        boolean state = Utils.isMobileDataEnable(context);
                        if (state) {
                            if (level <= 10 && level > 5) {
                                bat -= 2.5;
                            } else if (level > 5) {
                                if (level <= 20 && level > 10) {
                                    bat -= 32;
                                } else {
                                    bat -= 90;
                                }
                            }
                        }

                        //airplane mode
                        if (Utils.AirPlaneModeStatus(context)) {
                            if (level <= 10 && level > 5) {
                                bat -= 2.5;
                            } else if (level <= 5) {
                                bat -= 0.5;
                            } else if (level <= 20 && level > 10) {
                                bat -= 4;
                            } else {
                                bat += 150;
                            }
                        }

                        //sound mode
                        AudioManager mManager = Utils.SoundModeStatus(context);
                        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL; only normal ringing
                        // costs time here.
                        if (mManager.getRingerMode() == 2) {
                            if (level <= 10 && level > 5) {
                                bat -= 2;
                            } else if (level <= 5) {
                                bat -= 0.5;
                            } else if (level <= 20 && level > 10) {
                                bat -= 12;
                            } else {
                                bat -= 37;
                            }
                        }

                        // From 20 percent up, the shared Utils.timedrain and Utils.heavyapp values
                        // are taken off. Level 20 gets this and not the counter drain below, even
                        // though the feature checks above placed it in the 11 to 20 band.
                        if (level >= 20) {
                            bat = bat - Utils.timedrain-Utils.heavyapp;
                        }

                        if (level >= 10 && level < 20) {
                            // Between 10 and 19 percent, each count in Utils.counter and in
                            // Utils.heavyappcounter takes off 2 minutes.
                            int counterDrain = Utils.counter * 2;
                            bat = bat - counterDrain;

                            int heavyAppDrain = Utils.heavyappcounter * 2;
                            bat = bat - heavyAppDrain;
                        }

                        // The estimate in minutes becomes "hours.minutes": 700 gives "11.40".
                        long minutes = Math.round(Math.max(bat, 0));
                        String timeText = String.format(Locale.US, "%d.%02d", minutes / 60, minutes % 60);
                        // If splitNumber gives two or more parts, the first two are used as the
                        // hour and minute text; otherwise the first part is the hour and the
                        // minutes read as "00".
                        String[] timeParts = Utils.splitNumber(timeText);
                        String Hour = null, Min = null;

                        try {
                            if (timeParts.length > 1) {
                                Hour = timeParts[0];
                                Min = timeParts[1];

                                // minutePart is a field of the receiver, so it keeps its value from
                                // the previous broadcast whenever this branch is not reached.
                                minutePart = Integer.parseInt(Min);

                            } else {
                                Hour = timeParts[0];
                                Min = "00";
                            }
                        } catch (NumberFormatException n) {
                            n.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If an exception left Hour null, parseInt throws NumberFormatException
                        // here; the outer catch logs it and the views keep their previous values.
                        int h = Integer.parseInt(Hour);

                        // At 0 hours the hour views are not touched here, so they keep the
                        // visibility that earlier code gave them; 45 minutes, for example, gives
                        // "0.45" and h of 0.
                        if (h > 0) {
                            RemainingHours.setVisibility(View.VISIBLE);
                            RemainingHours2.setVisibility(View.VISIBLE);
                        }

                        try {
                            // A minute value of 60 or more would be carried into the hours.
                            if ((minutePart >= 60) && (minutePart != 0)) {
                                int extraHours = minutePart / 60;
                                restMinutes = minutePart % 60;
                                h += extraHours;
                                RemainingHours.setText("" + h);
                                if (restMinutes > 0) {
                                    RemainingMintues.setVisibility(View.VISIBLE);
                                    RemainingMintues2.setVisibility(View.VISIBLE);
                                }
                                RemainingMintues.setText("" + restMinutes);
                            } else {
                                RemainingHours.setText("" + Hour);
                                // A zero minute value leaves the minute views as they were, though
                                // the text "00" is still set.
                                if (minutePart != 0) {
                                    RemainingMintues.setVisibility(View.VISIBLE);
                                    RemainingMintues2.setVisibility(View.VISIBLE);
                                }
                                RemainingMintues.setText("" + Min);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // If layout setup throws, the rest of it is skipped and the error is only logged.
            LayForAppThemeOnCreate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, restores the saved preset, shows a banner ad when online and attaches the
     * listeners. It runs from onCreate, before onResume registers the receiver that writes to
     * these views.
     */
    public void LayForAppThemeOnCreate() {

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        // The layout has to be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_saver_mode);
        loadingPercentage = (TextView) findViewById(R.id.loadingPercentage);
        batteryProgressBar = (ProgressWheel) findViewById(R.id.batteryProgressBar);
        batteryProgressBar.setRimColor(getResources().getColor(R.color.lightgraytranparent));
        powerSaverRadio = (RadioButton) findViewById(R.id.PowerRadioBtn);
        MaxpowerSaverRadio = (RadioButton) findViewById(R.id.MaxPowerRadioBtn);
        PowerSaverMainLay = (RelativeLayout) findViewById(R.id.saverModeMainLay);
        backlay = (RelativeLayout) findViewById(R.id.backlay);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        wifiImg = (ImageView) findViewById(R.id.wifiImg);
        blueImg = (ImageView) findViewById(R.id.bluetoothImg);
        brightnessImg = (ImageView) findViewById(R.id.brightnessImg);
        timeImg = (ImageView) findViewById(R.id.timeOutImg);
        soundImg = (ImageView) findViewById(R.id.soundImg);
        RemainingHours = (TextView) findViewById(R.id.remainingHour);
        RemainingMintues = (TextView) findViewById(R.id.remainMinuts);
        RemainingHours2 = (TextView) findViewById(R.id.remainingHour2);
        RemainingMintues2 = (TextView) findViewById(R.id.remainMinuts2);
        time = (TextView) findViewById(R.id.timeleft);
        BatteryFullTxt = (TextView) findViewById(R.id.mainBatteryFullTxt);
        batteryLifeTxt = (TextView) findViewById(R.id.batteryLifeTxt);
        wifiLay = (RelativeLayout) findViewById(R.id.WifiLay);
        blueToothLay = (RelativeLayout) findViewById(R.id.bluetoothLay);
        brightnessLay = (RelativeLayout) findViewById(R.id.brightnessLay);
        timeOutLay = (RelativeLayout) findViewById(R.id.timeOutLay);
        soundLay = (RelativeLayout) findViewById(R.id.soundLay);
        // App.RobotoRegular is a shared typeface applied to the radios, the button and the time
        // texts.
        powerSaverRadio.setTypeface(App.RobotoRegular);
        MaxpowerSaverRadio.setTypeface(App.RobotoRegular);
        nextBtn.setTypeface(App.RobotoRegular);
        RemainingHours.setTypeface(App.RobotoRegular);
        RemainingMintues.setTypeface(App.RobotoRegular);
        RemainingHours2.setTypeface(App.RobotoRegular);
        RemainingMintues2.setTypeface(App.RobotoRegular);
        time.setTypeface(App.RobotoRegular);
        BatteryFullTxt.setTypeface(App.RobotoRegular);
        batteryLifeTxt.setTypeface(App.RobotoRegular);

        wifiLay.setOnClickListener(this);
        blueToothLay.setOnClickListener(this);
        brightnessLay.setOnClickListener(this);
        timeOutLay.setOnClickListener(this);
        backlay.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        soundLay.setOnClickListener(this);
        // The saved preset is restored before the change listeners are attached below, so
        // restoring it checks the radio without running the preset's setting changes again. The
        // default 0 leaves both radios unchecked.
        int valForRadio = pref.getInt("RadioChk", 0);

        if (valForRadio == 1) {
            powerSaverRadio.setChecked(true);
        } else if (valForRadio == 2) {
            MaxpowerSaverRadio.setChecked(true);
        }

        try {

            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // The banner area is shown only with a network connection, and hidden otherwise so it
            // takes no space.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                //load banner ads
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
                if (Utils.interstitialAd != null && !Utils.interstitialAd.isAdLoaded()) {
                    InterstilAds = Utils.forLoadInterstitial(context);
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After one second the next button slides in with the bottom to top animation; the posted
        // runnable runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation bottomToTopSlowAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtopslow);
                nextBtn.setAnimation(bottomToTopSlowAnim);
                nextBtn.setVisibility(View.VISIBLE);
            }
        }, 1000);

        // Selecting the power saver preset unchecks the other radio, whose listener then sees
        // false and does nothing, stores 1 and commits it at once.
        powerSaverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    try {
                        MaxpowerSaverRadio.setChecked(false);

                        editor.putInt("RadioChk", 1);
                        editor.commit();

                        // From Android 6.0 changing system settings needs the write settings
                        // permission. Without it the settings screen for this app is opened
                        // instead and auto brightness is not applied this time, though Bluetooth
                        // is still turned off.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.System.canWrite(getApplicationContext())) {
                                Utils.setAutoBrightness(context);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            Utils.setAutoBrightness(context);
                        }

                        Utils.bluetoothOff();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Selecting the maximum preset unchecks the power saver radio, stores 2, turns Bluetooth
        // off and passes false to Utils.syncOnOff before adjusting brightness.
        MaxpowerSaverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    try {
                        powerSaverRadio.setChecked(false);
                        editor.putInt("RadioChk", 2);
                        editor.commit();

                        Utils.bluetoothOff();

                        Utils.syncOnOff(false);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.System.canWrite(getApplicationContext())) {
                                // Auto mode is switched to manual first so the fixed brightness of
                                // 20 below is the one in effect. Without the write permission only
                                // this brightness part is skipped.
                                int chbri = Utils.AutoBrightnessCheck(context);

                                if (chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                    Utils.setManualBrightness(context);
                                }

                                Utils.setBrightness(20, (float) 0.10, context);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        } else {
                            int chbri = Utils.AutoBrightnessCheck(context);

                            if (chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                Utils.setManualBrightness(context);
                            }

                            Utils.setBrightness(20, (float) 0.10, context);
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume and unregistered in onPause, so broadcasts only update the
        // screen while it is in front.
        context.registerReceiver(batteryInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        int brightStatus;

        //wifi
        NetworkInfo wifistatus = Utils.WifiStatus(context);
        if (wifistatus.isConnected()) {
            wi = 0;
            wifiImg.setImageResource(R.drawable.wifi_on);
        } else {
            wifiImg.setImageResource(R.drawable.wifi_off);
            wi = 1;
        }

        //Bluetooth
        bluetoothStatus = Utils.BluetoothStatus();
        // With no adapter only a message is shown and blu keeps its previous value, which starts
        // as 0.
        if (bluetoothStatus == null) {
            Toast.makeText(context, "Bluetooth is not exist", Toast.LENGTH_LONG).show();
        } else if (bluetoothStatus.isEnabled()) {
            blu = 0;
            blueImg.setImageResource(R.drawable.bluetooth_on);
        } else {
            blu = 1;
            blueImg.setImageResource(R.drawable.bluetooth_off);
        }

        //brightness
        int autoStatus = Utils.AutoBrightnessCheck(context);
        // In manual mode the level is grouped as 35 or less low, 36 to 133 medium, and above 133
        // full, matching the values 35, 133 and 255 that BrightnessSet writes.
        if (autoStatus == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            brightnessImg.setImageResource(R.drawable.bright_auto);
            brig = 10;
        } else {
            brightStatus = Utils.brightneStatus(context);
            if (brightStatus <= 35) {
                brightnessImg.setImageResource(R.drawable.bright_low);
                brig = 20;
            } else if (brightStatus > 35 && brightStatus <= 133) {
                brightnessImg.setImageResource(R.drawable.bright_medium);
                brig = 30;
            } else if (brightStatus > 133) {
                brightnessImg.setImageResource(R.drawable.bright_full);
                brig = 90;
            }
        }

        //timeout
        int timeoutValue = Utils.timeOutvalue(context);
        // The timeout setting is in milliseconds and compared in seconds. Values other than 10 s,
        // 15 s, 30 s, 1, 2, 3, 5 or 10 min leave tim unchanged. With tim still at its initial 1,
        // TimeOutSet starts the cycle at 10 s.
        timeStatus = timeoutValue / 1000;
        if (timeStatus < 60) {

            if (timeStatus == 10) {
                timeImg.setImageResource(R.drawable.timeout_10s);
                tim = 2;
            } else if (timeStatus == 15) {
                timeImg.setImageResource(R.drawable.timeout_15s);
                tim = 3;
            } else if (timeStatus == 30) {
                timeImg.setImageResource(R.drawable.timeout_30s);
                tim = 4;
            }
        } else if (timeStatus >= 60) {

            // Whole minutes come from integer division, so 90 seconds gives 1 and is shown as the
            // 1 minute step. For 120000 ms, 120 seconds gives 2, which sets tim to 6 so the next
            // tap applies 3 minutes.
            int timeVal = timeStatus / 60;
            if (timeVal == 1) {
                timeImg.setImageResource(R.drawable.timeout_1m);
                tim = 5;
            } else if (timeVal == 2) {
                timeImg.setImageResource(R.drawable.timeout_2m);
                tim = 6;
            } else if (timeVal == 3) {
                timeImg.setImageResource(R.drawable.timeout_3m);
                tim = 7;
            } else if (timeVal == 5) {
                timeImg.setImageResource(R.drawable.timeout_5m);
                tim = 8;
            } else if (timeVal == 10) {
                timeImg.setImageResource(R.drawable.timeout_10m);
                tim = 1;
            }
        }

        //sound mode
        AudioManager mManager = Utils.SoundModeStatus(context);
        // Any ringer mode other than silent or normal is shown as vibrate and gives sond 0.
        if (mManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            soundImg.setImageResource(R.drawable.sound_off);
            sond = 1;
        } else if (mManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            soundImg.setImageResource(R.drawable.sound_on);
            sond = 2;
        } else {
            soundImg.setImageResource(R.drawable.vibration);
            sond = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Back and next both call back(). The five toggle rows each check the write settings
        // permission from Android 6.0 on and show the permission dialog when it is missing.
        switch (v.getId()) {

            case R.id.nextBtn:
                back();
                break;

            case R.id.backlay:
                back();
                break;

            case R.id.WifiLay:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        WifiSet();
                    } else {
                        dialogPermissionFun();
                    }
                } else {
                    WifiSet();
                }
                break;

            case R.id.bluetoothLay:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        bluetoothSet();
                    } else {
                        dialogPermissionFun();
                    }
                } else {
                    bluetoothSet();
                }
                break;

            case R.id.brightnessLay:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        BrightnessSet();
                    } else {
                        dialogPermissionFun();
                    }
                } else {
                    BrightnessSet();
                }
                break;

            case R.id.timeOutLay:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        TimeOutSet();
                    } else {
                        dialogPermissionFun();
                    }
                } else {
                    TimeOutSet();
                }
                break;

            case R.id.soundLay:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(context)) {
                        SoundSet();
                    } else {
                        dialogPermissionFun();
                    }
                } else {
                    SoundSet();
                }
                break;
        }
    }

    //alert dialog..........................................
    public void dialogPermissionFun() {

        // The positive button opens the write settings screen for this package, and the negative
        // button only closes the dialog. Returning from that screen runs onResume, which reads the
        // settings again.
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialog))
                .setTitle(getString(R.string.settingPermission))
                .setMessage(getString(R.string.settingPermissionTxt))
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    /**
     * Cycles auto, low, medium, full and back to auto, using brig as the current step. Each manual
     * step first turns auto mode off and then writes a level of 35, 133 or 255, along with a
     * paired float, to Utils.setBrightness.
     */
    public void BrightnessSet() {
        if (brig == 10) {

            int chbri = Utils.AutoBrightnessCheck(context);

            if (chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Utils.setManualBrightness(context);
            }

            Utils.setBrightness(35, (float) 0.15, context);
            brightnessImg.setImageResource(R.drawable.bright_low);
            brig = 20;
        } else if (brig == 20) {

            int chbri = Utils.AutoBrightnessCheck(context);

            if (chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Utils.setManualBrightness(context);
            }

            Utils.setBrightness(133, (float) 0.65, context);
            brightnessImg.setImageResource(R.drawable.bright_medium);
            brig = 30;
        } else if (brig == 30) {

            int chbri = Utils.AutoBrightnessCheck(context);

            if (chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Utils.setManualBrightness(context);
            }

            Utils.setBrightness(255, (float) 0.99, context);
            brightnessImg.setImageResource(R.drawable.bright_full);
            brig = 90;
        } else if (brig == 90) {

            Utils.setAutoBrightness(context);

            brightnessImg.setImageResource(R.drawable.bright_auto);
            brig = 10;
        }
    }

    /**
     * tim names the step to apply: 1 sets 10 seconds, and each step moves to the next value in
     * milliseconds up to 8, which sets 10 minutes and wraps back to 1. A tim outside 1 to 8 makes
     * a tap do nothing.
     */
    public void TimeOutSet() {
        if (tim == 1) {
            timeImg.setImageResource(R.drawable.timeout_10s);
            Utils.timeOut(10000, context);
            tim = 2;

        } else if (tim == 2) {
            timeImg.setImageResource(R.drawable.timeout_15s);
            Utils.timeOut(15000, context);
            tim = 3;

        } else if (tim == 3) {
            timeImg.setImageResource(R.drawable.timeout_30s);
            Utils.timeOut(30000, context);
            tim = 4;

        } else if (tim == 4) {
            timeImg.setImageResource(R.drawable.timeout_1m);
            Utils.timeOut(60000, context);
            tim = 5;

        } else if (tim == 5) {
            timeImg.setImageResource(R.drawable.timeout_2m);
            Utils.timeOut(120000, context);
            tim = 6;

        } else if (tim == 6) {
            timeImg.setImageResource(R.drawable.timeout_3m);
            Utils.timeOut(180000, context);
            tim = 7;

        } else if (tim == 7) {
            timeImg.setImageResource(R.drawable.timeout_5m);
            Utils.timeOut(300000, context);
            tim = 8;

        } else if (tim == 8) {
            timeImg.setImageResource(R.drawable.timeout_10m);
            Utils.timeOut(600000, context);
            tim = 1;

        }
    }

    /**
     * Cycles vibrate, silent, normal and back to vibrate, using sond as the current mode; any
     * value other than 0 or 1 leads to vibrate.
     */
    public void SoundSet() {
        if (sond == 0) {
            Utils.silent(context);
            soundImg.setImageResource(R.drawable.sound_off);
            sond = 1;
        } else if (sond == 1) {
            Utils.normal(context);
            soundImg.setImageResource(R.drawable.sound_on);
            sond = 2;
        } else {
            Utils.soundvibrate(context);
            soundImg.setImageResource(R.drawable.vibration);
            sond = 0;
        }
    }

    /**
     * The icon and blu change whatever the Utils call does, so the shown state follows the tap
     * rather than the adapter.
     */
    public void bluetoothSet() {
        if (blu == 0) {
            blueImg.setImageResource(R.drawable.bluetooth_off);
            Utils.bluetoothOff();
            blu = 1;
        } else {
            blueImg.setImageResource(R.drawable.bluetooth_on);
            Utils.bluetoothOn();
            blu = 0;
        }
    }

    /**
     * wi 0 means on, so the tap turns Wi-Fi off by passing false to Utils.wifiOn, and otherwise
     * turns it on.
     */
    public void WifiSet() {
        if (wi == 0) {
            wifiImg.setImageResource(R.drawable.wifi_off);
            Utils.wifiOn(context, false);
            wi = 1;
        } else {
            wifiImg.setImageResource(R.drawable.wifi_on);
            Utils.wifiOn(context, true);
            wi = 0;
        }
    }

    //progress bar.................................
    final Runnable coloredRunnable = new Runnable() {
        // percent holds the last percentage so the UI runnable can read it. It may already hold a
        // newer value by the time that runnable runs.
        private int percent;

        @Override
        public void run() {
            while (true) {
                try {
                    if (wheelProgress < 361) {
                        batteryProgressBar.incrementProgress();
                        wheelProgress++;
                        // Steps are converted to a percent by dividing by 3.6, so 180 steps give
                        // 50 and 360 give 100.
                        double v = wheelProgress / 3.6;
                        percent = (int) Math.round(v);

                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingPercentage.setText(percent + "%");
                                }
                            });
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // Passes sleep 30 ms up to step 71 and from step 291 on, and 1 ms in
                        // between, so the wheel starts and ends slowly: about 140 slow passes and
                        // 219 fast ones take roughly 4.4 seconds.
                        if (wheelProgress >= 360) {
                            break;
                        } else if (wheelProgress < 72) {
                            try {
                                Thread.sleep(30);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (wheelProgress > 290) {
                            try {
                                Thread.sleep(30);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only the first result is checked; if it was granted a message is shown, and nothing else
     * changes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Getting your Device Permissions", Toast.LENGTH_LONG).show();

                        }
                    });

                }
        }
    }

    //back and on back press methods
    @Override
    public void onBackPressed() {
        // The default handling runs first and finishes this screen; back() may then open the
        // screen chosen by the static flags.
        super.onBackPressed();
        back();
    }

    /**
     * Picks the destination from SettingActivity's static flags in the order graph, running apps,
     * then cooling tips; the first true flag wins. With no flag set nothing happens, and any
     * exception is dropped silently.
     */
    public void back() {
        try {
            if (SettingActivity.isGraphActivity) {
                startActivity(new Intent(context, GraphActivity.class));
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                finish();
            } else if (SettingActivity.isRunningAppActivity) {
                startActivity(new Intent(context, RunningAppsActivity.class));
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                finish();
            } else if (SettingActivity.isCoolingActivity) {
                startActivity(new Intent(context, CoolingTipsActivity.class));
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                finish();
            }
        } catch (Exception e) {
        }
    }

    //permission dialog to show for the certain permission to give to the user
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        // Returns true below Android 6.0 or when CAMERA is granted; only CAMERA is checked.
        // Otherwise it asks for the permission group, after an explanation dialog when the system
        // says a rationale should be shown, and returns false at once; the answer arrives later in
        // onRequestPermissionsResult.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The cast to Activity holds because context was set to this activity in onCreate.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("All Permission are Necessary to Avail void all the Features of application!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.DELETE_CACHE_FILES, Manifest.permission.KILL_BACKGROUND_PROCESSES, Manifest.permission.CLEAR_APP_CACHE,
                                            Manifest.permission.GET_PACKAGE_SIZE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CODE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.DELETE_CACHE_FILES, Manifest.permission.KILL_BACKGROUND_PROCESSES, Manifest.permission.DELETE_CACHE_FILES, Manifest.permission.GET_PACKAGE_SIZE, Manifest.permission.CLEAR_APP_CACHE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CODE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // onResume registers the receiver again. Unregistering a receiver that is not
            // registered throws, so the error is logged rather than crashing.
            unregisterReceiver(batteryInfoReceiver);
        } catch (Exception e) {
            Log.e("Exception", "SaverMode.java onPause: " + e.getMessage());
        }
    }

}
