/*
 * Shows an animated splash screen and then leads to GraphActivity. On Android 8.0 (API 26) and
 * later it also lists installed non-system apps into Utils.mApps, sorts them with ItemSizeCompare,
 * and loads their launcher icons into the static icons map on a background task. The title fades
 * in at 800 ms and the bottom text at 1200 ms, and the end of the bottom text's fade starts a
 * timer. On newer releases the timer and the icon task coordinate through checkVal, so whichever
 * finishes second acts: the timer reveals the start button, or the task opens GraphActivity
 * directly. On older releases the timer alone reveals the button.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.ItemSizeCompare;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SplashActivity extends Activity implements View.OnClickListener {

    /**
     * Reused by loadInstalledApps to hold the package of the current loop pass; its packageName is
     * read after the try block to filter the list.
     */
    PackageInfo pi;
    Handler handler = new Handler();
    private Animation heartAnim, fadeInAnim, fadeInAnim1;
    private TextView title, splashBottomTxt, agreeText, policyText;
    Context context;
    Button startButton;
    LinearLayout adContainer, splashBottomLay, policyLay;
    RelativeLayout dummyBannerContainer, bannerAdLay;
    private AdView adview;
    private InterstitialAd InterstilAds;

    private ImageView fanImg, fanBackImg;
    private Animation rotateAnim;
    /**
     * Keyed by package name and filled by LoadIconsTask, with packages that have no launch intent
     * mapped to null. The task replaces the whole map when it starts, so entries from an earlier
     * run do not survive.
     */
    public static Map<String, Drawable> icons = new HashMap<String, Drawable>();
    /**
     * Handshake between the icon task and the post-fade timer: 0 means neither has finished, 1
     * means the icons are loaded, 2 means the timer has fired. It is only consulted on API 26 and
     * later.
     */
    private int checkVal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = this;

        if (Utils.isNetworkConnected(context)) {
            InterstilAds = Utils.forLoadInterstitial(context);
        }

        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        splashBottomLay = findViewById(R.id.splashBottomLay);
        policyLay = findViewById(R.id.policyLay);
        startButton = findViewById(R.id.startButton);
        policyText = findViewById(R.id.policyText);
        agreeText = findViewById(R.id.agreeText);

        fadeInAnim1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fanImg = findViewById(R.id.fanImgSplash);
        fanBackImg = findViewById(R.id.fanBackImg);
        title = findViewById(R.id.splashTit);
        splashBottomTxt = findViewById(R.id.splashBottomTxt);
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        fanImg.startAnimation(rotateAnim);


        title.setTypeface(App.RobotoRegular);
        splashBottomTxt.setTypeface(App.RobotoRegular);
        agreeText.setTypeface(App.RobotoRegular);
        policyText.setTypeface(App.RobotoRegular);

        bannerAdLay = findViewById(R.id.bannerAdLay);
        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);
        // The banner area is shown and filled only when a network connection is present; otherwise
        // it is set to GONE so it takes no space in the layout.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);
        } else {
            bannerAdLay.setVisibility(View.GONE);
        }

        policyLay.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Only API 26 and later build the app list here. On older releases the icon task never
        // runs and checkVal is never read, which is why the fade listener below uses a plain timer
        // for them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                Utils.mApps.clear();
                // Replaces the list Utils.mApps points to with a freshly built one;
                // INCLUDE_SYSTEM_APPS is false, so system packages are skipped.
                Utils.mApps = loadInstalledApps(INCLUDE_SYSTEM_APPS);
                // The task receives a new array holding the unsorted list. Icons are stored by
                // package name, so sorting Utils.mApps on the next line does not change which icon
                // belongs to which app.
                new LoadIconsTask().execute(Utils.mApps.toArray(new RunningItem[Utils.mApps.size()]));
                Utils.mApps = sortbysize(Utils.mApps);
            } catch (NumberFormatException num) {
                num.printStackTrace();
            } catch (NullPointerException nul) {
                nul.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The title and the bottom text fade in using separate Animation instances, so only the
        // bottom text's fade, fadeInAnim1, reaches the listener registered below.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                title.setVisibility(View.VISIBLE);
                title.startAnimation(fadeInAnim);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashBottomTxt.setVisibility(View.VISIBLE);
                splashBottomTxt.startAnimation(fadeInAnim1);
            }
        }, 1200);

        // The listener is registered during onCreate, before the 1200 ms callback can start
        // fadeInAnim1, so the end of that fade is always observed.
        this.fadeInAnim1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the icons are already loaded (checkVal 1), the start button is
                            // revealed now. checkVal becomes 2 in either case, so a task that
                            // finishes later calls switchActivity itself and the button is never
                            // shown.
                            if (checkVal == 1) {
                                gotoNext();
                            }
                            checkVal = 2;
                        }
                    }, 4500);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Older releases skip the handshake and reveal the start button 2500
                            // ms after the fade ends.
                            gotoNext();
                        }
                    }, 2500);
                }

            }
        });

    }

    /**
     * Builds one RunningItem per installed package, holding its label, package name, APK path and
     * formatted size. The package named by R.string.ignore_app_url, and system apps unless
     * includeSysApps, are left out.
     */
    private ArrayList<RunningItem> loadInstalledApps(boolean includeSysApps) {
        ArrayList<RunningItem> apps = new ArrayList<RunningItem>();
        RunningItem app = null;

        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);

        // An exception in one package's pass is printed and the loop moves on, so a single
        // unreadable package does not end the scan.
        for (int i = 0; i < packs.size(); i++) {
            // Reset on each pass, so a failure before the RunningItem is created leaves null here
            // and does not add the previous pass's item a second time.
            app = null;
            try {
                pi = packs.get(i);
                ApplicationInfo appInfo = pi.applicationInfo;
                // System apps are recognised by the FLAG_SYSTEM bit in the flags mask; continue
                // also skips the add after the try block.
                if (!includeSysApps && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                String appFile = appInfo.sourceDir;
                (new File(appFile)).lastModified();

                app = new RunningItem();

                app.setLabel(pi.applicationInfo.loadLabel(packageManager).toString());
                app.setPak(pi.packageName);
                app.setInstallDir(pi.applicationInfo.sourceDir);
                // The size is taken from the APK file at sourceDir only.
                app.setInstallSize(calculateSize(app.getInstallDir()));

                pi.applicationInfo.loadDescription(packageManager);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A package whose application info could not be read is left out.
            if (app != null && !pi.packageName.equals(getResources().getString(R.string.ignore_app_url)))
                apps.add(app);
        }

        return apps;
    }

    /**
     * Passed to loadInstalledApps from onCreate; false keeps system packages out of the list.
     */
    private static final boolean INCLUDE_SYSTEM_APPS = false;

    // Formats the size of the file at the given path as a readable string.
    private String calculateSize(String installPath) {

        File file = new File(installPath);
        double size = 0;
        double actualSize = 0;
        String sizeFormat = "Bytes";

        if (file.exists()) {
            size = file.length();

            // The thresholds are strict and use 1024-based units. For example, 5,242,880 bytes is
            // above 1,048,576, so it becomes 5.0 MB, while exactly 1024 bytes fails every test and
            // stays 1024 Bytes.
            if (size > 1073741824) {
                actualSize = size / 1073741824;
                sizeFormat = "GB";
            } else if (size > 1048576) {
                actualSize = size / 1048576;
                sizeFormat = "MB";
            } else if (size > 1024) {
                actualSize = size / 1024;
                sizeFormat = "KB";
            } else {
                actualSize = size;
            }

        }

        // Sizes over 1 MB keep one decimal, and smaller ones are rounded to whole units: 1536
        // bytes gives 1.5 KB, printed as 2 KB. A missing file leaves size at 0 and yields 0 Bytes.
        // Locale.US keeps the dot as the decimal separator.
        if (size > 1048576) {
            return String.format(Locale.US, "%.1f %s", actualSize, sizeFormat);
        } else {
            return String.format(Locale.US, "%.0f %s", actualSize, sizeFormat);
        }

    }

    /**
     * Returns a sorted copy in the order ItemSizeCompare defines and leaves the caller's list in
     * its original order. ArrayList.clone is shallow, so the RunningItem objects themselves are
     * shared.
     */
    public static ArrayList<RunningItem> sortbysize(ArrayList<RunningItem> myArray) {
        @SuppressWarnings("unchecked")
        ArrayList<RunningItem> tempArray = (ArrayList<RunningItem>) myArray.clone();
        Collections.sort(tempArray, new ItemSizeCompare());
        return (ArrayList<RunningItem>) tempArray.clone();
    }

    /**
     * Fetches icons on a background thread for the array handed over in onCreate, then reports
     * completion through checkVal on the main thread.
     */
    private class LoadIconsTask extends AsyncTask<RunningItem, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(RunningItem... params) {

            icons = new HashMap<String, Drawable>();
            PackageManager manager = getApplicationContext().getPackageManager();

            for (RunningItem p : params) {
                String pkgName = p.getPak();
                Drawable ico = null;
                try {
                    // Packages without a launcher activity return no intent. Their entry is stored
                    // with a null icon, so every package in params still gets a key.
                    Intent i = manager.getLaunchIntentForPackage(pkgName);
                    if (i != null) {
                        ico = manager.getActivityIcon(i);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("ERROR", "Unable to find icon for package '" + pkgName + "': " + e.getMessage());
                }
                icons.put(p.getPak(), ico);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // If the post-fade timer has already fired (checkVal 2), the splash goes straight to
            // GraphActivity. Otherwise checkVal becomes 1 and the timer will reveal the start
            // button instead.
            if (checkVal == 2) {
                switchActivity();
            }

            checkVal = 1;

        }
    }

    /**
     * Shows a short toast built from a custom layout, placed at the bottom of the screen and
     * raised 150 pixels from the edge.
     */
    private void noInternetToast() {
        LayoutInflater inflate = getLayoutInflater();
        View layout = inflate.inflate(R.layout.internet_toast_layut, (ViewGroup) findViewById(R.id.toast_layout_root));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.policyLay:
                // The privacy page opens only with a network connection; when offline, the custom
                // toast is shown instead.
                if (Utils.isNetworkConnected(context)) {
                    Intent privacyIntent = new Intent(this, PrivacyWebView.class);
                    startActivity(privacyIntent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    noInternetToast();
                }
                break;
            // The start button opens GraphActivity at once, skipping any waiting that is still
            // pending.
            case R.id.startButton:
                switchActivity();
                break;
        }
    }

    /**
     * Stops the fan's rotation and reveals the bottom layout, then pulses the start button with
     * the heartbeat animation 50 ms later.
     */
    private void gotoNext() {
        rotateAnim.cancel();
        fanImg.clearAnimation();

        splashBottomLay.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                heartAnim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.heartbeat);
                heartAnim.setRepeatCount(10);
                heartAnim.setDuration(150);
                startButton.startAnimation(heartAnim);
            }
        }, 50);
    }

    /**
     * Opens GraphActivity with a left-push transition and finishes the splash, so Back does not
     * return to it. It is reached from the start button and from the icon task.
     */
    public void switchActivity() {
        startActivity(new Intent(this, GraphActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the timer ran, checkVal is not set to 2, so the icon task opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

}
