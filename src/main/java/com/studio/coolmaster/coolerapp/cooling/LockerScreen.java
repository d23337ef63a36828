/*
 * Full-screen activity shown over the keyguard that displays the date, the time, RAM use, battery
 * level and temperature, and either a charging-time or a remaining-time estimate. onCreate binds
 * the views, registers batteryInfoReceiver for ACTION_BATTERY_CHANGED, works out RAM use once from
 * getTotalMemory and available, starts LockScreenService and attaches a call-state listener;
 * onDestroy removes both the receiver and the listener. Each battery broadcast redraws the battery
 * views, and the fields level, minutePart and restMinutes carry state from one broadcast to the
 * next. A right swipe or an off-hook call finishes the activity, and the settings popup turns the
 * smartLocker preference off and stops the service.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.appcompat.widget.PopupMenu;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LockerScreen extends SwipeBackActivity {

    private ProgressBar cpuProg, batteryProg, tempProg;
    private TextView CpuPercentTxt, BatteryPercentTxt, TempPercentTxt,RemainingHours, RemainingMintues,RemainingHours2, RemainingMintues2, time, BatteryFullTxt, dateTxt, timeTxt;
    private RelativeLayout settingLay, swipeLay, chargeAreaLay, non_chargeAreaLay;
    Context context;
    private ImageView chargerSwipeImg, chargingStatusImg,arrowAnimImg;

    /**
     * ramUsed is in megabytes and percentagevalue is that figure as a percentage of total_memory;
     * both are computed once in onCreate.
     */
    private float ramUsed, percentagevalue;
    /**
     * Total RAM in megabytes, written as a side effect of getTotalMemory; it stays 0 if
     * /proc/meminfo cannot be read.
     */
    private int total_memory;
    private long availableMegs;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Handler handler = new Handler();

    /**
     * bat holds the discharge estimate in minutes, rebuilt from scratch on each non-charging
     * broadcast; btime and timecharg feed the charging estimate.
     */
    double timecharg,btime,bat,l;
    /**
     * level is the battery percentage from the latest broadcast, and finalTemp is whole degrees
     * Celsius taken from temperature, which is in tenths.
     */
    private int level, finalTemp, temperature ;
    private float voltage;
    /**
     * Kept as fields, so minutePart and restMinutes carry over from one battery broadcast to the
     * next.
     */
    private int restMinutes,minutePart;
    double normal;

    /**
     * Set only when a shared interstitial exists but has not loaded yet; otherwise it stays null.
     */
    private InterstitialAd InterstilAds;
    private StateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_locker_screen);

        setDragEdge(SwipeBackLayout.DragEdge.LEFT);

        context = this;

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        // Nothing is loaded here when Utils.interstitialAd is null; a reload is requested only for
        // an existing ad that is not loaded.
        if (Utils.interstitialAd != null)
        {
            if (!Utils.interstitialAd.isAdLoaded())
            {
                InterstilAds = Utils.forLoadInterstitial(context);
            }
        }



        settingLay = (RelativeLayout) findViewById(R.id.settingLay);
        swipeLay = (RelativeLayout) findViewById(R.id.mainSwipeLay);

        chargeAreaLay = (RelativeLayout) findViewById(R.id.chargeAreaLay);
        non_chargeAreaLay = (RelativeLayout) findViewById(R.id.non_chargeAreaLay);

        cpuProg = (ProgressBar) findViewById(R.id.progressWheelCpu);
        batteryProg = (ProgressBar) findViewById(R.id.progressWheelBattery);
        tempProg = (ProgressBar) findViewById(R.id.progressWheelTemp);

        CpuPercentTxt = (TextView) findViewById(R.id.cpuPercentageTxt);
        BatteryPercentTxt = (TextView) findViewById(R.id.batteryPercentageTxt);
        TempPercentTxt = (TextView) findViewById(R.id.tempPercentageTxt);
        RemainingHours = (TextView) findViewById(R.id.tvremaininghour);
        RemainingMintues = (TextView) findViewById(R.id.remainMinuts);
        RemainingHours2 = (TextView) findViewById(R.id.remainingHour2);
        RemainingMintues2 = (TextView) findViewById(R.id.remainMinuts2);
        time = (TextView) findViewById(R.id.timeleft);
        BatteryFullTxt = (TextView) findViewById(R.id.mainBatteryFullTxt);
        dateTxt = (TextView) findViewById(R.id.dateTxt);
        timeTxt = (TextView) findViewById(R.id.timeTxt);

        chargerSwipeImg = (ImageView) findViewById(R.id.chargerSwipeImg);
        chargingStatusImg = (ImageView) findViewById(R.id.chargingStatusImg);
        arrowAnimImg = (ImageView) findViewById(R.id.animImg);

        CpuPercentTxt.setTypeface(App.RobotoRegular);
        BatteryPercentTxt.setTypeface(App.RobotoRegular);
        TempPercentTxt.setTypeface(App.RobotoRegular);
        RemainingHours.setTypeface(App.RobotoRegular);
        RemainingMintues.setTypeface(App.RobotoRegular);
        RemainingHours2.setTypeface(App.RobotoRegular);
        RemainingMintues2.setTypeface(App.RobotoRegular);
        time.setTypeface(App.RobotoRegular);
        BatteryFullTxt.setTypeface(App.RobotoRegular);
        dateTxt.setTypeface(App.RobotoRegular);
        timeTxt.setTypeface(App.RobotoRegular);

         // The cast requires the animImg background in the layout to be an AnimationDrawable; any
         // other drawable would throw ClassCastException.
         AnimationDrawable anim = (AnimationDrawable)arrowAnimImg.getBackground();
         anim.start();

        // A right swipe anywhere on the main layout finishes the activity.
        swipeLay.setOnTouchListener(new On_Swipe(LockerScreen.this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });

        // Date and time are formatted once at creation, for example "Monday,Mar 04", and are not
        // refreshed later in this class.
        Date date = new Date();
        CharSequence dayOfTheWeek = DateFormat.format("EEEE", date);
        CharSequence month = DateFormat.format("MMM", date);
        CharSequence day = DateFormat.format("dd", date);

        dateTxt.setText(dayOfTheWeek + "," + month + " " + day);

        Calendar.getInstance();
        String time1 = getTime();
        timeTxt.setText(time1);

        // ACTION_BATTERY_CHANGED is sticky, so the current battery intent reaches the receiver
        // soon after registration and the views fill without waiting for a change. The matching
        // unregister in onDestroy uses the same context.
        context.registerReceiver(this.batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // getTotalMemory runs first in this expression and sets total_memory, which the next line
        // divides by, so the order matters. For example, 3800 MB total and 1900 MB available give
        // ramUsed 1900 and 50%.
        ramUsed = getTotalMemory() - available();
        percentagevalue = ((ramUsed * 100) / total_memory);
        int ramPercent = Math.round(percentagevalue);
        CpuPercentTxt.setText(ramPercent + "%");

        // The window type and flags let the activity appear above the lock screen and dismiss a
        // non-secure keyguard.
        getWindow().setType(
                WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        startService(new Intent(LockerScreen.this, LockScreenService.class));


        // Picking any item in the popup has the same effect: smartLocker is set false and the
        // service is stopped, while the activity itself stays open.
        settingLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(LockerScreen.this, settingLay);
                popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        editor.putBoolean("smartLocker", false);
                        // commit writes synchronously, so the preference is stored before the
                        // service is stopped.
                        editor.commit();

                        stopService(new Intent(LockerScreen.this, LockScreenService.class));

                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }
        });


        // Finishes the locker when a call goes off-hook so it does not cover the call. The listener
        // is removed in onDestroy.
        phoneStateListener = new StateListener();
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);


        // 300 ms after creation the charger hint image starts the moving animation; 6000 ms after
        // that, the image is cleared and hidden for the rest of the activity's life.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation moveAnim = AnimationUtils.loadAnimation (LockerScreen.this, R.anim.moving);
                chargerSwipeImg.setAnimation(moveAnim);
                chargerSwipeImg.startAnimation(moveAnim);


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chargerSwipeImg.clearAnimation();
                        chargerSwipeImg.setVisibility(View.GONE);
                    }
                }, 6000);


            }
        }, 300);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both registrations from onCreate are undone here; the receiver must be unregistered on
        // the same context that registered it.
        context.unregisterReceiver(this.batteryInfoReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }


    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The temperature extra is in tenths of a degree, and integer division drops the
            // fraction, so 315 becomes 31.
            temperature = intent.getIntExtra("temperature", 0);
            finalTemp = temperature / 10;

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver only returns the current sticky battery intent; it is
            // used just to read the plug type.
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            // EXTRA_PLUGGED is -1 when absent. Wireless charging and unplugged both fall through
            // to the plain battery icon.
            int chargePlug = batteryStatus
                    .getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;


            if (usbCharge) {
                chargingStatusImg.setBackgroundResource(R.drawable.usb);
            } else if (acCharge) {
                chargingStatusImg.setBackgroundResource(R.drawable.current);
            } else {
                chargingStatusImg.setBackgroundResource(R.drawable.battery);
            }

            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ;

            int level1;
            level1 = intent.getIntExtra("level", 0);
            // Level 73 gives chargedFloat 7.3 and nonChargedFloat 2.7. chargeAreaLay receives
            // weight 2.7 and non_chargeAreaLay receives 7.3.
            float chargedFloat = level1 / 100.0f * 10;
            float nonChargedFloat = 10.0f - chargedFloat;
            // The full drawable appears only at level 100, where 100 / 100.0f * 10 is exactly
            // 10.0f.
            if (Float.compare(chargedFloat, 10.0f) == 0) {
                chargeAreaLay.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.green_full_view));
            } else {
                chargeAreaLay.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.green_view));
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, nonChargedFloat);
            chargeAreaLay.setLayoutParams(param);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, chargedFloat);
            non_chargeAreaLay.setLayoutParams(param1);

            batteryProg.setProgress(level1);
            BatteryPercentTxt.setText("" + level1 + "%");

            TempPercentTxt.setText(""+finalTemp+"C°");

            String lev = String.format(Locale.US, "%s", level1);
            // Formatting level1 and parsing it back leaves level equal to level1.
            level = Integer.parseInt(lev);

            // A missing status defaults to 0, which matches neither charging nor full, so it takes
            // the discharging branch.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

            try
            {
                // FULL counts as charging, so a full battery at level 100 reaches the battery-full
                // views rather than the remaining-time estimate.
                boolean bCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

                if (bCharging) {

                    time.setText(R.string.chargeTime);
                    if (level <= 99)
                    {
                        // Shows the time views again, which the full or an earlier estimate may
                        // have hidden.
                        BatteryFullTxt.setVisibility(View.INVISIBLE);
                        time.setVisibility(View.VISIBLE);
                        RemainingHours.setVisibility(View.VISIBLE);
                        RemainingHours2.setVisibility(View.VISIBLE);
                        RemainingMintues.setVisibility(View.VISIBLE);
                        RemainingMintues2.setVisibility(View.VISIBLE);
                        // The estimate is 1.5 minutes per missing percent. Level 40 gives 90
                        // minutes, shown as 1 hour 30. Level 60 gives exactly 60, so the minute
                        // views are hidden. Level 80 gives 30, so the hour views are hidden.
                        btime = 1.5;
                        timecharg = 100 - level;
                        double tremainTime = (btime * timecharg);
                        // "%.0f" rounds half up, so level 97 gives 4.5 and then 5 minutes.
                        String remainTime = String.format(Locale.US, "%.0f", tremainTime);
                        int rTime = Integer.parseInt(remainTime);
                        if (rTime >= 60)
                        {
                            int hr = rTime / 60;
                            RemainingHours.setText("" + hr);
                            int hir = rTime % 60;
                            // On a whole number of hours the minute views are hidden.
                            if (hir > 0) {
                                RemainingMintues.setText("" + hir);
                            }else
                            {
                                RemainingMintues.setVisibility(View.INVISIBLE);
                                RemainingMintues2.setVisibility(View.INVISIBLE);
                            }
                        }
                        else
                        {
                            RemainingMintues.setText(remainTime);
                            RemainingHours.setVisibility(View.INVISIBLE);
                            RemainingHours2.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        // At level 100 while charging, only the battery-full text remains visible,
                        // and every time view is hidden.
                        BatteryFullTxt.setVisibility(View.VISIBLE);
                        RemainingHours.setTextColor(getResources().getColor(R.color.white));
                        RemainingHours.setVisibility(View.INVISIBLE);
                        RemainingMintues.setVisibility(View.INVISIBLE);
                        RemainingHours2.setVisibility(View.INVISIBLE);
                        RemainingMintues2.setVisibility(View.INVISIBLE);
                        time.setVisibility(View.INVISIBLE);
                    }

                } else if (!bCharging) {
                    BatteryFullTxt.setVisibility(View.INVISIBLE);
                    time.setVisibility(View.VISIBLE);
                    time.setText(R.string.remaining_time);
                    l = 60.0;
                    // The base is 14 minutes per percent above 20, so level 50 gives 700. The
                    // lower bands use 6.6 for 16–20, 7 for 11–15, 3.8 for 6–10 and 3 for 5 or
                    // less; level 20 gives 132.
                    bat = level * 14;
                    if (level <= 15 && level > 10) {
                        bat = level * 7;
                    } else if (level <= 20 && level > 15) {
                        bat = level * 6.6;
                    } else if (level <= 10 && level > 5) {
                        bat = level * 3.8;
                    } else if (level <=  5) {
                        bat = level * 3;
                    }
                    // Each device-state check below adjusts bat by an amount chosen by level band:
                    // 6–10, 5 or less, 11–20, and the last else for anything above 20. For
                    // example, level 50 with auto brightness and Wi-Fi gives 700 + 90 - 50 = 740.
                    if (Utils.AutoBrightnessCheck(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        // Auto brightness is enabled
                        if (level <= 10 && level > 5) {
                            bat = bat + 2.5;
                        } else if (level <= 5) {
                            bat = bat + 10;
                        } else if (level <= 20 && level > 10) {
                            bat = bat + 50;
                        } else {
                            bat = bat + 90;
                        }
                    }
                    if (Utils.WifiStatus(context).isConnected()) {
                        // Wi-Fi is connected
                        if (level <= 10 && level > 5) {
                            bat =  bat- 3.5;
                        } else if (level  <= 5) {
                            bat =  bat- 0.5;
                        } else if (level  <= 20 && level > 10) {
                            bat =  bat- 4;
                        } else {
                            bat =  bat- 50;
                        }
                    }
                    // The null check keeps isEnabled from being called on a missing Bluetooth
                    // adapter.
                    if (Utils.BluetoothStatus() != null && Utils.BluetoothStatus().isEnabled()) {
                        // Bluetooth is enabled
                        if (level  <= 10 && level > 5) {
                            bat = bat - 2.5;
                        } else if (level <= 5) {
                            bat =  bat- 0.5;
                        } else if (level  <= 20 && level > 10) {
                            bat =  bat - 10;
                        } else {
                            bat = bat - 30;
                        }
                    }
                    if (Utils.GPSStatus(context).isProviderEnabled(
                            LocationManager.GPS_PROVIDER)) {
                        // GPS is enabled
                        if (level <= 10 && level > 5) {
                            bat = bat - 3.5;
                        } else if (level  <= 5) {
                            bat = bat- 0.5;
                        } else if (level <= 20 && level > 10) {
                            bat = bat - 22;
                        } else {
                            bat = bat - 107;
                        }
                    }
                    if (Utils.isMobileDataEnable(context)) {
                        // Mobile data connection is enabled
                        if (level  <= 10 && level > 5) {
                            bat = bat - 2.5;
                        } else if (level <= 5) {
                            // no adjustment
                        } else if (level <= 20 && level > 10) {
                            bat = bat - 32;
                        } else {
                            bat = bat - 90;
                        }
                    }
                    if (Utils.AirPlaneModeStatus(context)) {
                        // Airplane mode is enabled
                        if (level <= 10 && level > 5) {
                            bat = bat - 2.5;
                        } else if (level  <= 5) {
                            bat = bat - 0.5;
                        } else if (level <= 20 && level > 10) {
                            bat = bat - 4;
                        } else {
                            // Above 20 percent, airplane mode adds 150 minutes, while its lower
                            // bands subtract.
                            bat = bat + 150;
                        }
                    }
                    if (Utils.SoundModeStatus(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        // Ringer is in normal mode
                        if (level <= 10 && level > 5) {
                            bat = bat - 2;
                        } else if (level  <= 5) {
                            bat = bat - 0.5;
                        } else if (level <= 20 && level > 10) {
                            bat = bat - 12;
                        } else {
                            bat = bat - 37;
                        }
                    }

                    // At 20 percent and above, the shared drain values from Utils are subtracted
                    // as they are. From 10 to 19, twice each counter is subtracted instead. Below
                    // 10, neither applies.
                    if (level  >= 20)
                    {
                        bat = bat - Utils.timedrain;
                        bat = bat - Utils.heavyapp;
                    }
                    if (level  >= 10 && level  < 20)
                    {
                        int counterDrain = Utils.counter * 2;
                        bat = bat - counterDrain;
                        int heavyAppDrain = Utils.heavyappcounter * 2;
                        bat = bat - heavyAppDrain;
                    }

                    // The estimate in minutes becomes "hours.minutes" (level 50 with no
                    // adjustments: 700 gives "11.40"), split by Utils.splitNumber into hours and
                    // minutes.
                    long minutes = Math.round(Math.max(bat, 0));
                    String timeParts[] = Utils.splitNumber(String.format(Locale.US, "%d.%02d", minutes / 60, minutes % 60));
                    // If splitNumber throws, Hour stays null, Integer.parseInt(null) throws below,
                    // and the outer catch leaves the time views as the previous broadcast set
                    // them.
                    String Hour = null, Min = null;
                    try
                    {
                        // With only one part, the minute text becomes "00".
                        if (timeParts.length > 1) {
                            Hour = timeParts[0];
                            Min = timeParts[1];
                            // minutePart changes only when there is a second part, so with a single
                            // part it keeps the previous broadcast's value.
                            minutePart = Integer.parseInt(Min);

                        } else {
                            Hour = timeParts[0];
                            Min = "00";
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    int h = Integer.parseInt(Hour);

                    // The hour views are only ever made visible here, never hidden, so an hour of
                    // 0 keeps whatever visibility an earlier broadcast or the charging branch
                    // left.
                    if (h > 0)
                    {
                        RemainingHours.setVisibility(View.VISIBLE);
                        RemainingHours2.setVisibility(View.VISIBLE);
                    }

                    try
                    {
                        // A second part of 60 or more would be carried into the hours.
                        if (minutePart >= 60 && minutePart != 0) {
                            // A minutePart of 75 gives one extra hour and restMinutes of 15.
                            int extraHours = minutePart / 60;

                            restMinutes = minutePart % 60;
                            h = h + extraHours;
                            RemainingHours.setText("" + h);
                            if (restMinutes > 0)
                            {
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText(""+restMinutes);
                        } else {
                            RemainingHours.setText("" + Hour);
                            // Minute views are shown for a non-zero value; a zero value leaves
                            // their visibility unchanged.
                            if (minutePart != 0)
                            {
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText("" + Min);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }

    };


    /**
     * Reads the first line of /proc/meminfo, such as "MemTotal: 3887420 kB", and splits it on
     * whitespace. Field 1 divided by 1024 gives 3796 MB, which is stored in total_memory and
     * returned. On IOException it returns -1 and leaves total_memory untouched.
     */
    public long getTotalMemory() {
        String str1 = "/proc/meminfo";
        String str2;
        String[] arrayOfString;
        long initial_memory = -1;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            str2 = localBufferedReader.readLine();

            arrayOfString = str2.split("\\s+");


            for (String num : arrayOfString) {

            }

            total_memory = Integer.valueOf(arrayOfString[1]) / 1024;
            localBufferedReader.close();
            initial_memory = total_memory;

        } catch (IOException e) {

        }
        return initial_memory;
    }

    /**
     * Converts ActivityManager's availMem from bytes to whole megabytes, truncating, and also
     * keeps the result in availableMegs.
     */
    public long available() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        availableMegs = mi.availMem / 1048576L;

        return availableMegs;
    }




    /**
     * Twelve-hour clock with an AM/PM marker, for example "09:05 PM", taken from the current
     * calendar time.
     */
    private String getTime() {
        String delegate = "hh:mm aaa";

        Calendar calendar = Calendar.getInstance();

        return (String) DateFormat.format(delegate, calendar.getTime());

    }



    /**
     * Only the off-hook state is handled. This covers an answered or outgoing call, and ringing
     * and idle are ignored.
     */
    class StateListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);
            switch(state){
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    System.out.println("call Activity off hook");
                    finish();
                }break;



            }
        }


    }

}
