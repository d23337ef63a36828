/*
 * Gathers static helpers: loading banner, interstitial and native ads from the ads SDK into
 * layouts the caller supplies, reading and switching device state (network, Bluetooth, Wi-Fi,
 * ringer mode, brightness, screen timeout, sync), clearing the cache directory, searching
 * RunningItem lists by package name, and unit and size conversions. Several status getters store
 * their result in a static field before returning it, so the last value stays readable elsewhere.
 * duplicateCheck and contain share matchState and matchIndex. Native ads go from loadNativeAd,
 * which keeps the current request in a static field, to inflateNativeLargeAd once that request has
 * loaded.
 */
package com.studio.coolmaster.coolerapp.cooling.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
import static android.provider.Settings.System.SCREEN_OFF_TIMEOUT;

public class Utils {
    static LocationManager manager;
    static BluetoothAdapter bluetooth;
    static boolean isEnabled;
    static int bright;
    static  ConnectivityManager connManager;
    static NetworkInfo mWifi;
    public static int timedrain = 0;
    public static int heavyapp = 0;
    public static int counter = 0;
    public static int heavyappcounter = 0;
    /**
     * Shared by duplicateCheck and contain; values persist between calls, so each call's result
     * overwrites the previous one.
     */
    private static int matchIndex, matchState;
    /**
     * Filled by InstallApp, which only appends, so calling it again adds every package a second
     * time.
     */
    public static ArrayList<RunningItem>  installAppList = new ArrayList<>();

    public static int noOfProcess = 0;
    public static ArrayList<RunningItem> mApps = new ArrayList<>();

    public static String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    public static String rateUsDialoguecheck = "rateUsDialoguecheck";
    private LinearLayout adView;
    public static InterstitialAd interstitialAd;
    private NativeAdLayout nativeAdLayout;
    private String tempUnit;


    /**
     * Tablet resources pick a 90-high banner, both small and large; other devices get a 50-high
     * one. The placeholder is hidden on both load and error, but the ad container is shown only
     * after a successful load.
     */
    public static void showFbBannerAd(Context con, final LinearLayout adContainer, final RelativeLayout dummyContainer) {

        AdView adView;
        if (con.getResources().getBoolean(R.bool.isTablet)) {

            if (con.getResources().getBoolean(R.bool.isSmallTablet)) {

                adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_90);

            } else {
                adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_90);
            }
        } else {

            adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        }

        // The view joins the container before loading, so it is already laid out when the ad
        // arrives and only needs the visibility change.
        adContainer.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                dummyContainer.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                dummyContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }


    //Interstitial ...................

    public static InterstitialAd forLoadInterstitial(Context con) {

        // The new ad replaces the static field before loading; if construction throws, the method
        // returns whatever that field held before, which may be null.
        try {
            interstitialAd = new InterstitialAd(con, con.getResources().getString(R.string.fb_interserial_id));
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return interstitialAd;

    }


    /////////check internet


    public static boolean isNetworkConnected(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Equivalent to ni != null && ni.isConnected(), so no active network counts as offline.
        return !(ni == null || !ni.isConnected());


    }

    //.............native large ad

    private static NativeAd nativeLargeAd;

    /**
     * Each call replaces nativeLargeAd, so the listener's identity check drops load callbacks from
     * earlier requests and only the newest ad is inflated into nativeLay.
     */
    public static void loadNativeAd(final Context ctx, final NativeAdLayout nativeLay, final RelativeLayout dumyLay) {

        nativeLargeAd = new NativeAd(ctx, ctx.getResources().getString(R.string.fb_native_id));
        nativeLargeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dumyLay.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeLargeAd == null || nativeLargeAd != ad) {
                    // Only show the ad of the current request
                    return;
                }

                dumyLay.setVisibility(View.GONE);
                inflateNativeLargeAd(ctx, nativeLargeAd, nativeLay);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        nativeLargeAd.loadAd();


    }

    public static void inflateNativeLargeAd(Context ctx, NativeAd nativeAd, NativeAdLayout nativeLay) {

        // Clears any earlier view registration for this ad before it is bound to the freshly
        // inflated layout.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with attachToRoot false and then added explicitly, so the layout params of
        // nativeLay apply while the LinearLayout itself is returned.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeLay, false);
        nativeLay.addView(adView);

        LinearLayout adNativeChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, nativeLay);
        adNativeChoicesContainer.removeAllViews();
        // Index 0 puts the ad-choices view first in its container, after any leftover children are
        // removed.
        adNativeChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; media and icon are
        // passed in their own arguments.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public static void InstallApp(Context context) {
        // Flag 0 asks for basic package info only; every installed package becomes a RunningItem
        // holding just its package name.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);

            RunningItem app = new RunningItem();
            app.setPak(p.packageName);
            installAppList.add(app);
        }

    }

    public static LocationManager GPSStatus(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager;
    }


    /**
     * Any exception is swallowed, so a failed or partial cleanup is silent to the caller.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: for a folder holding file a and subfolder b with file c, it removes a,
     * c, b and then the folder itself. The first child that fails stops the walk and returns
     * false, leaving the rest in place; null or a missing path also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static BluetoothAdapter BluetoothStatus() {
        // getDefaultAdapter returns null on devices without Bluetooth, and that null is cached and
        // returned.
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        return bluetooth;
    }

    /**
     * Calls the hidden getMobileDataEnabled method by reflection; getDeclaredMethod searches only
     * the runtime class itself, and any failure leaves the result false.
     */
    public static boolean isMobileDataEnable(Context context) {
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    public static boolean AirPlaneModeStatus(Context context) {

        // A missing value falls back to 0, which reads as not enabled.
        isEnabled = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        return isEnabled;
    }

    public static NetworkInfo WifiStatus(Context context) {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi;
    }

    public static int AutoBrightnessCheck(Context context) {
        // Falls back to automatic when the setting is absent; the platform constants are 1 for
        // automatic and 0 for manual.
        bright = Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        return bright;
    }

    public static AudioManager SoundModeStatus(Context context) {
        AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return aManager;
    }

    /**
     * Returns 2 when any item's package equals key ignoring case, otherwise 1, including for an
     * empty list. Example: packages [a.b, c.d] with key "C.D" give 2, and matchIndex holds 0, the
     * last non-matching index seen.
     */
    public static int duplicateCheck(ArrayList<RunningItem> arr, String key) {
        String n;
        if (arr.size() == 0) {
            matchState = 1;
        }
        for (int i = 0; i < arr.size(); i++) {
            n = arr.get(i).getPak();

            if (n.equalsIgnoreCase(key)) {
                matchState = 2;
                break;
            } else {
                matchState = 1;
                matchIndex = i;
            }
        }
        return matchState;

    }

    /**
     * Codes are reversed from duplicateCheck: 1 when found, with matchIndex set to the hit, and 2
     * when absent or the list is empty.
     */
    public static int contain(ArrayList<RunningItem> arr, String key) {
        String n;
        if (arr.size() == 0) {
            matchState = 2;
        }
        for (int i = 0; i < arr.size(); i++) {
            n = arr.get(i).getPak();

            if (n.equalsIgnoreCase(key)) {
                matchState = 1;

                matchIndex = i;
                break;
            } else {
                matchState = 2;

            }
        }
        return matchState;

    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The added 0.5 makes a later truncation to int round to nearest: 7dp at density 1.5 gives
        // 10.5 + 0.5 = 11.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, and no rounding offset is added here.
        return sp * scale;
    }

    public static float doubleIntoFloat(double temp) {
        // The US locale keeps '.' as the decimal mark, and no grouping commas, so Float.valueOf can
        // parse the text. The default pattern keeps at most three fraction digits.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat df = (DecimalFormat) nf;
        df.setGroupingUsed(false);
        // Example: 36.56789 formats as "36.568" and parses back to 36.568f.
        String size = df.format(temp);
        return Float.valueOf(size);
    }

    public static Float convertIntoFahrenheit(float temp) {

        // Example: 37 gives 98.6, and the US format rounds the result to at most three fraction
        // digits.
        float fahrenheit = (9.0f * temp) / 5.0f + 32;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat df = (DecimalFormat) nf;
        String size = df.format(fahrenheit);

        return Float.valueOf(size);

    }

    public static Float convertIntoCelsius(float temp) {

        // Example: 98.6 gives about 37.0, which formats as "37" and parses to 37.0.
        float celsius = (temp - 32) * 5 / 9;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat df = (DecimalFormat) nf;
        String size = df.format(celsius);

        return Float.valueOf(size);

    }

    /**
     * Input is taken as kilobytes and the fraction is truncated: 1536 gives "1 MB", 2097152 gives
     * "2 GB", and 1023 stays "1023 KB".
     */
    public static String formatSize(float size) {
        String suffix = "KB";

        if (size >= 1024) {
            suffix = "MB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "GB";
                size /= 1024;
            }
        }
        return String.format(Locale.US, "%d %s", (int) size, suffix);
    }

    public static String[] splitNumber(String x) {
        // local variable (automatic, temporary)
        String[] sa = new String[2];

        // check string x contains comma or not
        try {
            if (x.contains(",")) {
                // Create an array of sub-strings:
                String[] data = x.split(Pattern.quote(","));
                for (int i = 0; data.length > 0; i++) {
                    // Use as data:
                    sa[i] = data[i];
                }
            } else {

                // Pattern.quote makes the dot match literally, since split takes a regular
                // expression where a bare dot matches any character.
                String[] data = x.split(Pattern.quote("."));
                for (int i = 0; data.length > 0; i++) {

                    // Use as data:
                    sa[i] = data[i];
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return sa;
    }

    public static void setAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * A null adapter throws inside the try, so it is printed rather than passed to the caller.
     */
    public static void bluetoothOff() {
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            ba.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncOnOff(boolean s) {
        try {
            // Switches automatic sync for all accounts at once, not for one account.
            android.content.ContentResolver.setMasterSyncAutomatically(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures, such as a refused ringer change, are printed and not rethrown; normal and
     * soundvibrate follow the same pattern.
     */
    public static void silent(Context context) {
        try {
            AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void timeOut(int ti, Context context) {
        try {
            // The platform stores this timeout in milliseconds, so ti must be given in
            // milliseconds.
            Settings.System.putInt(context.getContentResolver(), SCREEN_OFF_TIMEOUT, ti);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void normal(Context context) {
        try {
            AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void wifiOn(Context context, boolean b) {
        try {
            WifiManager wm1 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wm1.setWifiEnabled(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bluetoothOn() {
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            ba.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void soundvibrate(Context context) {
        try {
            AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int brightneStatus(Context context) {
        // Returns the stored level, normally 0 to 255, or -1 when it is unset.
        return Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS, -1);

    }

    public static void setBrightness(int bright, float value, Context context) {
        try {
            // The system setting is written first; if context is not an Activity, the cast then
            // throws and is caught, so only the stored setting changes.
            Settings.System.putInt(context.getContentResolver(), SCREEN_BRIGHTNESS, bright);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // Window brightness runs from 0 to 1, so the 0 to 255 level is scaled: 128 becomes
            // about 0.502.
            lp.screenBrightness = (float) bright / 255;
            ((Activity) context).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int timeOutvalue(Context context) {
        // Milliseconds, or -1 when the setting is absent.
        int tim = Settings.System.getInt(context.getContentResolver(), SCREEN_OFF_TIMEOUT, -1);
        return tim;
    }

    public static void setManualBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static Date toDate(long unixTime) {
        // Seconds are converted to the milliseconds Date expects: 1000 becomes 1,000,000 ms.
        return new Date(unixTime * 1000);
    }

    public static long getCurrentUnixTime() {
        // Integer division drops the milliseconds, so toDate(getCurrentUnixTime()) loses under one
        // second.
        return System.currentTimeMillis() / 1000;
    }
}
