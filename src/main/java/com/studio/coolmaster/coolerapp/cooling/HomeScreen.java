/*
 * Runs the cooling scan screen: a timed intro, an optional scanning sound, then the static
 * runningList of apps to offer for cooling, and finally a move to either the running-apps list or
 * the already-optimized screen. On API levels above 25 a worker thread takes up to the first 31
 * entries of Utils.mApps and hands each one to the UI thread. Older devices run the LongOperation
 * AsyncTask, which queries running services (API 21 to 25) or running tasks and processes (below
 * 21), looks up labels and icons, drops packages in the ignore database and reads memory use
 * through process_memory. Both paths end in afterScan, which copies runningList into
 * originalArrayList, sets RunningAppsActivity.runningAppExist and picks the next screen from the
 * "time" preference stamp. runningList and originalArrayList are static, so their contents outlive
 * this activity and are shared with later screens.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.database.IgnorList_DataBase;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeScreen extends Activity {
    private CharSequence labl;
    private Drawable icon;
    /**
     * Holds the "soundchk" preference. It defaults to true, so the scan sound plays until that
     * preference is stored as false.
     */
    private boolean val;
    private String pkgnames;
    private TextView processTitle;
    PackageManager mPackManager;
    List<ActivityManager.RunningAppProcessInfo> running;
    private ImageView snowView, appIcon;
    private ActivityManager.RunningServiceInfo pInfo2;
    private TranslateAnimation mAnimation;
    SharedPreferences.Editor editor;
    private LinearLayout cooler_move_lay;
    RelativeLayout scanAppLay;

    private SharedPreferences pref;
    private MediaPlayer mp;
    ActivityManager manager;
    private Context mContext;
    private Handler mHandler;
    /**
     * Static and shared with later screens. Both scan paths clear it before filling it:
     * onPreExecute on the UI thread, and OreoRunnable on its worker thread. LongOperation then
     * adds to it from its background thread, while the Oreo path adds to it on the UI thread.
     */
    public static ArrayList<RunningItem> runningList = new ArrayList<RunningItem>();
    /**
     * Reloaded from IgnorList_DataBase for each candidate item, so it always reflects the database
     * at that moment of the scan.
     */
    public ArrayList<RunningItem> IgnorListforCheck = new ArrayList<RunningItem>();
    private TextView scanText;
    /**
     * Snapshot of runningList taken in afterScan before navigating, kept as the pre-filter
     * copy for later screens.
     */
    public static ArrayList<RunningItem> originalArrayList = new ArrayList<RunningItem>();
    private int checkBack;

    LinearLayout adContainer;
    RelativeLayout bannerAdLay;
    RelativeLayout dummyBannerContainer;
    /**
     * Assigned only when a shared Utils.interstitialAd already exists but has not finished
     * loading.
     */
    private InterstitialAd InterstilAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            mContext = HomeScreen.this;
            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);
            // The banner row is shown and filled only with a network connection; otherwise it is
            // collapsed with GONE so it takes no space.
            if (Utils.isNetworkConnected(mContext)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(mContext, adContainer, dummyBannerContainer);
                if (Utils.interstitialAd != null) {
                    if (!Utils.interstitialAd.isAdLoaded()) {
                        InterstilAds = Utils.forLoadInterstitial(mContext);
                    }
                }
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }
            // One handler carries every delayed post, so onDestroy can cancel all of them with a
            // single removeCallbacksAndMessages(null).
            mHandler = new Handler();
            pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            editor = pref.edit();
            scanAppLay = (RelativeLayout) findViewById(R.id.scanAppLay);
            snowView = (ImageView) findViewById(R.id.snowView);
            appIcon = (ImageView) findViewById(R.id.appIcon);
            cooler_move_lay = (LinearLayout) findViewById(R.id.cooler_move_lay);
            processTitle = (TextView) findViewById(R.id.processTitle);
            scanText = (TextView) findViewById(R.id.scanText);
            scanText.setTypeface(App.RobotoRegular);
            processTitle.setTypeface(App.RobotoRegular);

            // Delays run from this point in onCreate, not one after another. The scan text
            // animates in at 500 ms, the sound starts at 1000 ms, the text changes at 2500 ms and
            // the app row appears at 3500 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation posToUp = AnimationUtils.loadAnimation(mContext, R.anim.postoup);
                    scanText.setVisibility(View.VISIBLE);
                    scanText.startAnimation(posToUp);
                }
            }, 500);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanText.setText(getResources().getString(R.string.scanning_cpu));

                }
            }, 2500);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    scanAppLay.setVisibility(View.VISIBLE);

                }
            }, 3500);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The player is created whether or not it will play, so afterScan,
                        // funForOptimizedApp and onDestroy may all find a non-null mp to stop or
                        // release.
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.scanning_sound);

                        val = pref.getBoolean("soundchk", true);
                        AudioManager mManager = Utils.SoundModeStatus(HomeScreen.this);
                        // Sound plays only when the ringer is in normal mode and the user setting
                        // allows it; silent and vibrate modes both suppress it.
                        if (mManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL &&
                                val == true) {
                            if (mp != null) {
                                mp.start();
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
            // From API 26 the running-services and running-tasks calls no longer list other apps,
            // so newer devices show entries from Utils.mApps and older ones do the real scan in
            // LongOperation. Either path ends in afterScan on the UI thread.
            if (currentapiVersion > Build.VERSION_CODES.N_MR1) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.cooler_top_down);
                cooler_move_lay.setAnimation(anim);
                cooler_move_lay.startAnimation(anim);
                // The Oreo-path scan sleeps between items, so it runs on a plain thread to keep
                // those pauses off the UI thread.
                new Thread(OreoRunnable).start();
            } else {
                new LongOperation().execute();
            }
        } catch (Exception e) {
            // An exception anywhere in setup is only logged, so the activity stays open and a scan
            // may never have been started.
            Log.e("HomeScreen", "Exception: " + e.getMessage());
        }

    }

    /**
     * The String parameter is ignored and the result is always null. RunningItem is the progress
     * type, so each accepted item is handed to onProgressUpdate to be shown briefly.
     */
    public class LongOperation extends AsyncTask<String, RunningItem, String> {
        private String TAG = "HomeScreen";
        private String top;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                runningList.clear();
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.cooler_top_down);
                cooler_move_lay.setAnimation(anim);
                cooler_move_lay.startAnimation(anim);
                super.onPreExecute();
            } catch (Exception e) {
                Log.e("HomeScreen", "LongOperation onPreExecute() Exception: " + e.getMessage());
            }
        }

        /**
         * Works in up to three passes, depending on API level, and each pass appends accepted
         * RunningItems to runningList. Any exception ends the scan early, but the method still
         * returns normally, so onPostExecute still calls afterScan with whatever was collected.
         */
        protected String doInBackground(String... urls) {
            try {
                manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                // Called before the loops because the pre-Lollipop passes below test each name
                // against Utils.installAppList.
                Utils.InstallApp(mContext);
                Utils.installAppList.size();

                int k;
                manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                mPackManager = mContext.getPackageManager();
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    // Integer.MAX_VALUE asks for every service the system will report, with no
                    // cap.
                    List<ActivityManager.RunningServiceInfo> runningProcesses2 = manager.getRunningServices(Integer.MAX_VALUE);
                    int chlk;
                    if (runningProcesses2 != null) {
                        for (k = 0; k < runningProcesses2.size(); k++) {
                            pInfo2 = runningProcesses2.get(k);
                            RunningItem app = new RunningItem();
                            PackageInfo packageInfo = null;
                            try {
                                // A service process name with a suffix such as ":remote" is not a
                                // package name, so the lookup throws, packageInfo stays null and
                                // that service is skipped.
                                packageInfo = getPackageManager().getPackageInfo(pInfo2.process, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                // Entries whose name equals the ignore_app_url string resource are
                                // dropped; the comparison ignores case.
                                if (!pInfo2.process.equalsIgnoreCase(getResources().getString(R.string.ignore_app_url))) {
                                    app.setPak(pInfo2.process);
                                    // A pid of 0 means the service has no live process. In that
                                    // case the uid is stored in the pid slot, and process_memory
                                    // later passes that value to getProcessMemoryInfo.
                                    if (pInfo2.pid != 0) {
                                        app.setPid(pInfo2.pid);

                                    } else {
                                        app.setPid(pInfo2.uid);
                                    }
                                    CharSequence label = null;
                                    try {
                                        label = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(runningProcesses2.get(k).process, PackageManager.GET_META_DATA));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    app.setLabel(label);
                                    Drawable ico = null;
                                    try {
                                        ico = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(runningProcesses2.get(k).process, PackageManager.GET_META_DATA));
                                        app.setIcon(ico);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // Only a result of 1 from Utils.duplicateCheck against the
                                    // list gathered so far lets the service go further.
                                    chlk = Utils.duplicateCheck(runningList, pInfo2.process);
                                    if (chlk == 1) {
                                        // With an empty ignore list every candidate is accepted.
                                        // Otherwise a candidate is accepted only when
                                        // Utils.contain does not return 1 for its process name.
                                        IgnorList_DataBase db = new IgnorList_DataBase(mContext);
                                        IgnorListforCheck = db.getPakgList();
                                        if (IgnorListforCheck.size() == 0) {
                                            app.setChk(true);
                                            runningList.add(app);
                                            try {

                                                // The pause paces the progress updates so each label
                                                // stays on screen long enough to be seen. The pause
                                                // is 200 ms here and 100 ms in the branch where the
                                                // ignore list has entries.
                                                Thread.sleep(200);
                                                publishProgress(app);
                                            } catch (Exception e) {
                                                Log.i("makemachine", e.getMessage());
                                            }
                                        } else {
                                            int valueCheck = Utils.contain(IgnorListforCheck, pInfo2.process);
                                            if (valueCheck != 1) {
                                                app.setChk(true);
                                                runningList.add(app);
                                                try {

                                                    Thread.sleep(100);
                                                    publishProgress(app);
                                                } catch (Exception e) {
                                                    Log.i("makemachine", e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Memory is read once after the loop, for every collected item. The 1500
                        // ms pause that follows holds the scan screen before onPostExecute moves
                        // on.
                        process_memory();
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Below Lollipop both running tasks and running app processes are read.
                    // Process entries come first, and task entries can add to them afterwards.
                    List<ActivityManager.RunningTaskInfo> runningProcesses = manager.getRunningTasks(Integer.MAX_VALUE);

                    List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
                    if (procInfos != null) {

                        for (k = 0; k < procInfos.size(); k++) {
                            int chlk1;
                            ActivityManager.RunningAppProcessInfo pInfo = procInfos.get(k);
                            RunningItem app = new RunningItem();

                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = getPackageManager().getPackageInfo(pInfo.processName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                if (!pInfo.processName.equalsIgnoreCase(getResources().getString(R.string.ignore_app_url))) {
                                    app.setPak(pInfo.processName);
                                    app.setPid(pInfo.pid);
                                    CharSequence label = null;
                                    try {
                                        label = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(procInfos.get(k).processName, PackageManager.GET_META_DATA));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    app.setLabel(label);
                                    Drawable ico = null;
                                    try {
                                        ico = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(procInfos.get(k).processName, PackageManager.GET_META_DATA));
                                        app.setIcon(ico);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }


                                    // A running process is considered only when Utils.contain
                                    // finds its name in Utils.installAppList, that is, when the
                                    // call returns 1.
                                    chlk1 = Utils.contain(Utils.installAppList, pInfo.processName);
                                    if (chlk1 == 1) {

                                        IgnorList_DataBase db = new IgnorList_DataBase(mContext);
                                        IgnorListforCheck = db.getPakgList();
                                        if (IgnorListforCheck.size() == 0) {
                                            app.setChk(true);
                                            runningList.add(app);
                                            try {

                                                Thread.sleep(200);
                                                publishProgress(app);
                                            } catch (Exception e) {
                                                Log.i("makemachine", e.getMessage());
                                            }
                                        } else {
                                            int valueCheck = Utils.contain(IgnorListforCheck, pInfo.processName);
                                            if (valueCheck != 1) {
                                                app.setChk(true);
                                                runningList.add(app);
                                                try {

                                                    Thread.sleep(100);
                                                    publishProgress(app);
                                                } catch (Exception e) {
                                                    Log.i("makemachine", e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    int process_length = 0;
                    if (runningProcesses != null) {
                        process_length = runningProcesses.size();
                        // Stores the raw task count, taken before any filtering, in a shared Utils
                        // field.
                        Utils.noOfProcess = process_length;
                        for (k = 0; k < runningProcesses.size(); k++) {
                            int chlk;
                            ActivityManager.RunningTaskInfo pInfo1 = runningProcesses.get(k);

                            Intent in = new Intent();

                            ComponentName cn = pInfo1.topActivity;
                            in.setComponent(cn);
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = getPackageManager().getPackageInfo(pInfo1.topActivity.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                if (!pInfo1.topActivity.getPackageName().equalsIgnoreCase(getResources().getString(R.string.ignore_app_url))) {

                                    RunningItem app = new RunningItem();
                                    // Tasks have no process id here, so the task id fills the pid
                                    // slot that process_memory later reads.
                                    app.setPid(pInfo1.id);

                                    pkgnames = pInfo1.topActivity.getPackageName();
                                    app.setPak(pkgnames);
                                    try {
                                        icon = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(runningProcesses.get(k).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    app.setIcon(icon);
                                    try {
                                        labl = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(runningProcesses.get(k).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    String labls = labl.toString();
                                    app.setLabel(labls);
                                    chlk = Utils.contain(Utils.installAppList, pInfo1.topActivity.getPackageName());
                                    if (chlk == 1) {
                                        if (runningList.contains(app)) {
                                            app.setChk(true);

                                            runningList.add(app);
                                            try {

                                                Thread.sleep(200);
                                                publishProgress(app);
                                            } catch (Exception e) {

                                                Log.i("makemachine", e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // Task items are measured the same way as service items, followed by a
                        // shorter 1000 ms hold.
                        process_memory();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("HomeScreen", "LongOperation doInBackground Exception: " + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread for each publishProgress call. The item is shown only when at
         * least two minutes have passed since the "time" stamp. For example, with a stamp at
         * 10:00:00, an update at 10:01:30 gives 09:59:30, which is earlier than the stamp, so the
         * row is blanked. An update at 10:03:00 gives 10:01:00, which is at or after the stamp, so
         * the label and icon show for 200 ms. A missing stamp reads as 0, so the item is always
         * shown.
         */
        protected void onProgressUpdate(RunningItem... items) {
            super.onProgressUpdate(items);
            try {
                long currentTime = System.currentTimeMillis();
                long previousTime = pref.getLong("time", 0);
                long timeDiffer = TimeUnit.MINUTES.toMillis(2);
                timeDiffer=currentTime-timeDiffer;

                if(timeDiffer>=previousTime) {
                    super.onProgressUpdate(items);

                    RunningItem itm = items[0];
                    processTitle.setText("" + itm.getLabel());
                    appIcon.setBackgroundDrawable(itm.getIcon());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processTitle.setText("");
                            appIcon.setBackgroundDrawable(null);

                        }
                    }, 200);
                }else {
                    processTitle.setText("");
                    appIcon.setBackgroundDrawable(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread once doInBackground returns, including after it has caught an
         * exception.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                afterScan();
            } catch (Exception e) {
                Log.e("HomeScreen", "LongOperation onPostExecute Exception: " + e.getMessage());
            }
        }


    }

    /**
     * Runs on the UI thread from both scan paths. The copy holds references to the same
     * RunningItem objects, so later changes to an item show in both lists.
     */
    public void afterScan() {
        try {
            originalArrayList.clear();
            for (int j = 0; j < runningList.size(); j++) {
                originalArrayList.add(runningList.get(j));
            }

            // min is the time in milliseconds since the "time" stamp, which this class reads but
            // never writes. With no stamp the difference is the whole epoch time, so it falls
            // through to the list check. For example, a stamp 90 s old gives 90000, which is under
            // 120000, so the already-optimized screen is shown.
            milisecnd = pref.getLong("time", 0);
            currentmilisecond = System.currentTimeMillis();
            min = currentmilisecond - milisecnd;

            // Tells RunningAppsActivity whether the scan found anything, before either screen is
            // started.
            if (runningList.size() > 0) {
                RunningAppsActivity.runningAppExist = true;
            } else {
                RunningAppsActivity.runningAppExist = false;
            }
            try {
                // The sound is stopped before navigation so it does not keep playing over the next
                // screen.
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Optimized within the last two minutes
            if (min < 120000) {
                funForOptimizedApp();
            } else {
                // Outside the two-minute window, a non-empty list opens RunningAppsActivity and an
                // empty one falls back to the already-optimized screen. Either way this activity
                // finishes.
                if (runningList.size() > 0) {
                    startActivity(new Intent(mContext, RunningAppsActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                } else {
                    funForOptimizedApp();
                }
            }
        } catch (Exception e) {
            Log.e("HomeScreen", "LongOperation onPostExecute Exception: " + e.getMessage());
        }
    }

    /**
     * Finishes this screen after starting the next, and stops the sound in case afterScan
     * did not.
     */
    public void funForOptimizedApp() {
        startActivity(new Intent(mContext, AlreadyOptimizeActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
        if (mp != null) {
            mp.stop();
        }

    }

    /**
     * Runs on the UI thread, called from OreoRunnable. It shows the entry's label and icon and
     * appends the prepared item. Index p must lie in 0 to size-1 of Utils.mApps, otherwise nothing
     * is added. For example, with 10 apps, p = 10 changes nothing.
     */
    public void funForAdddDataInList(int p, RunningItem app) {

        try {
            if (p <= Utils.mApps.size() - 1) {
                processTitle.setText(Utils.mApps.get(p).getLabel());
                // Icons come from SplashActivity's cache, keyed by package name. The launcher icon
                // stands in when no icon is cached.
                Drawable cachedIcon = SplashActivity.icons.get(Utils.mApps.get(p).getPak());
                if (cachedIcon != null) {
                    appIcon.setBackgroundDrawable(cachedIcon);
                } else {
                    appIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                }

                runningList.add(app);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds an array of the pid values stored in runningList, in list order, asks ActivityManager
     * for their memory info and writes each total PSS, in kilobytes, back into the item at the
     * same index. An empty list gives an empty request and changes nothing. Every Throwable is
     * swallowed, and the method always returns 0, which both callers ignore.
     */
    public int process_memory() {
        try {
            ActivityManager localActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            int[] number = new int[runningList.size()];

            for (int index = 0; index < runningList.size(); index++) {
                number[index] = runningList.get(index).getPid();

            }
            Debug.MemoryInfo[] arrayOfMemoryInfo = localActivityManager.getProcessMemoryInfo(number);

            for (int idx = 0; idx < arrayOfMemoryInfo.length; ++idx) {
                runningList.get(idx).setSize(arrayOfMemoryInfo[idx].getTotalPss());
                arrayOfMemoryInfo[idx].getTotalPss();
            }

        } catch (Throwable e) {
        }
        return 0;

    }

    @Override
    protected void onDestroy() {

        // Removes the pending delayed posts so none of them touches views or the player after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
        try {
            Utils.deleteCache(mContext);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while scanning
    }

    /**
     * Runs on the worker thread started in onCreate. It builds one RunningItem per Utils.mApps
     * entry and fills it on the UI thread, then sleeps 300 ms before moving on. At the full 31
     * entries that is about 9.3 s of pacing before afterScan is posted.
     */
    Runnable OreoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // Clearing happens here, before any item is posted, so the UI-thread adds below
                // start from an empty list.
                runningList.clear();
                for (int i = 0; i < Utils.mApps.size(); i++) {
                    // The loop stops once i passes 30, so at most indices 0 to 30, 31 entries, are
                    // used even when Utils.mApps is larger.
                    if (i > 30) {
                        break;
                    }
                    if( i < Utils.mApps.size() ) {
                        // The index and item are captured in final locals because the UI runnable
                        // runs later, after i has moved on.
                        final int finalI = i;
                        final RunningItem app = new RunningItem();
                        // The item is filled on the UI thread because it reads resources and
                        // preferences, and funForAdddDataInList updates views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Drawable cachedIcon = SplashActivity.icons.get(Utils.mApps.get(finalI).getPak());
                                if (cachedIcon != null) {
                                    app.setIcon(cachedIcon);

                                } else {
                                    app.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
                                }
                                app.setLabel(Utils.mApps.get(finalI).getLabel());
                                // The install size is truncated toward zero when cast, so 12.7 is
                                // stored as 12.
                                double valD = Utils.mApps.get(finalI).getInstallSize();
                                int convertedIntVal= (int) valD;
                                app.setSize(convertedIntVal);

                                app.setPak(Utils.mApps.get(finalI).getPak());
                                app.setChk(true);

                                long currentTime = System.currentTimeMillis();
                                long previousTime = pref.getLong("time", 0);
                                long timeDiffer = TimeUnit.MINUTES.toMillis(2);
                                timeDiffer = currentTime - timeDiffer;

                                // Inside the two-minute window nothing is added. The list stays
                                // empty, so afterScan shows the already-optimized screen.
                                if (timeDiffer >= previousTime) {
                                    // The ignore list is read again for each item, with the same
                                    // rule as LongOperation: an empty list accepts everything,
                                    // otherwise Utils.contain must not return 1.
                                    IgnorList_DataBase db = new IgnorList_DataBase(mContext);
                                    IgnorListforCheck = db.getPakgList();
                                    if (IgnorListforCheck.size() == 0) {
                                        funForAdddDataInList(finalI, app);
                                    } else {
                                        int valueCheck = Utils.contain(IgnorListforCheck, Utils.mApps.get(finalI).getPak());

                                        if (valueCheck != 1) {
                                            funForAdddDataInList(finalI, app);
                                        }
                                    }
                                }


                            }
                        });
                        try {
                            // The sleep spaces out the UI updates so each app's label is visible
                            // for about 300 ms.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Posted after the last item's UI runnable; the main looper runs them in order, so
                // the list is complete when afterScan reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        afterScan();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * milisecnd is the "time" stamp and currentmilisecond is the clock reading, both set in
     * afterScan. min is the difference between them, compared there against 120000.
     */
    long milisecnd;
    long min;
    long currentmilisecond;
}
