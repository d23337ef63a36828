/*
 * Shows a short scan screen for one installed package, then a verdict with one action button.
 * onCreate reads the package name from the intent, loads the app's icon and label, and posts
 * showResult after SCAN_MILLIS. showResult asks VirusScanner.check for a threat name, where null
 * means none, and swaps the scan panel for the content panel. click uses that same virusName to
 * choose between launching the app and uninstalling it, so it depends on showResult having run.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.antivirus;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.dialog.DialogAppInfor;

import app.task.VirusScanner;
import app.util.UiHandler;
import modules.cooler.app.shared.core.screen.BaseActivity;

/**
 * Scans a newly installed app (extra "package") and tells whether it is safe or which threat it
 * carries; the first button opens a safe app and uninstalls an infected one.
 */
public class ScanAppInstallActivity extends BaseActivity {
    /**
     * ScanAppUninstallActivity reads this key too, so both screens take the package name under the
     * same key.
     */
    public static final String EXTRA_PACKAGE = "package";
    /**
     * The scan panel stays up for 2000 ms, two seconds, before the verdict is computed.
     */
    static final long SCAN_MILLIS = 2000;

    public LottieAnimationView avScanView;
    public ImageView imIconApp;
    public ImageView imIconApp2;
    public View llContent;
    public View llScan;
    public TextView tvAppName;
    public TextView tvPkgName;
    public TextView tvContent;
    public TextView tvVirusName;
    public TextView tvUseNow;
    private String packageName;
    private String virusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_install);
        ButterKnife.bind(this);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        PackageManager pm = getPackageManager();
        ApplicationInfo info;
        try {
            // Flags 0 ask only for the basic info, which is all the icon and label need.
            info = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, for example because it was already removed, the screen
            // closes and the check is never scheduled.
            finish();
            return;
        }
        imIconApp.setImageDrawable(info.loadIcon(pm));
        imIconApp2.setImageDrawable(info.loadIcon(pm));
        tvAppName.setText(info.loadLabel(pm));
        tvPkgName.setText(packageName);
        // The verdict is not computed now but when this delayed task runs.
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showResult();
            }
        }, SCAN_MILLIS);
    }

    void showResult() {
        virusName = VirusScanner.check(this, packageName);
        avScanView.cancelAnimation();
        llScan.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // One null test drives every view. Null gives the safe text, a hidden threat name and an
        // open button. Any name gives the threat text, shows the name and gives an uninstall
        // button.
        tvContent.setText(virusName == null ? R.string.av_safe : R.string.av_threat);
        tvVirusName.setText(virusName);
        tvVirusName.setVisibility(virusName == null ? View.GONE : View.VISIBLE);
        tvUseNow.setText(virusName == null ? R.string.av_open : R.string.av_uninstall);
    }

    public void click(View view) {
        if (view.getId() == R.id.use_now) {
            // getLaunchIntentForPackage returns null for an app that has no launcher activity; the
            // null check below then skips starting anything.
            Intent intent = virusName == null ? getPackageManager().getLaunchIntentForPackage(packageName)
                    : DialogAppInfor.uninstallIntent(packageName);
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Any tap, on use_now or anywhere else, closes this screen.
        finish();
    }
}
