/*
 * Picks the first screen at launch. An empty stored question-and-answer value counts as first run
 * and opens the password setup screen. Any other value opens the main screen. On first run it also
 * records the packages of every installed home launcher.
 */
package com.security.applock.ui.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.studio.coolmaster.coolerapp.cooling.R;

import com.security.applock.ui.BaseActivity;
import com.security.applock.util.LockPreferences;

import e.n.a.e.SplashActivityBinding;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing needs preparing before navigation on this screen.
     */
    @Override
    public void onPrepare() {
    }

    @Override
    public void setupNavigation() {
        // An empty value means no security question has been saved yet, so setup has not finished.
        if (TextUtils.isEmpty(LockPreferences.preferences.getString("question anser", ""))) {
            Intent intent = new Intent(SplashActivity.this, PasswordActivity.class);
            // The extra and the action both tell PasswordActivity to run first-time pattern setup.
            intent.putExtra("first setup pass", true);
            intent.setAction("action set up pattern code");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // finish only marks the activity to close, so the launcher scan below still runs in
            // this call.
            finish();
            // Collect the packages of all installed home launchers
            ArrayList<String> homeApps = new ArrayList<>();
            final PackageManager packageManager = getPackageManager();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // MATCH_DEFAULT_ONLY limits results to activities that accept the default category.
            // Each match adds its package once per activity, so one package can appear twice.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                homeApps.add(resolveInfo.activityInfo.packageName);
            }
            LockPreferences.saveHomePackages(homeApps);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public ViewBinding createViewBinding() {
        // Inflated with no parent, so the root's layout parameters are not applied until it is
        // attached.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash_lock, null, false);
        // Holds the id currently looked up so a missing view can be reported by name
        int id = R.id.im_logo;
        ImageView imLogo = (ImageView) view.findViewById(R.id.im_logo);
        if (imLogo != null) {
            id = R.id.tv_appname;
            TextView tvAppname = (TextView) view.findViewById(R.id.tv_appname);
            if (tvAppname != null) {
                return new SplashActivityBinding((RelativeLayout) view, imLogo, tvAppname);
            }
        }
        // Reached only when a lookup returned null, so id still names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
