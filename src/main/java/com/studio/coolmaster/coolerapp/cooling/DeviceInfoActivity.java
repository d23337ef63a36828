/*
 * Fills a set of text views with facts about the device, each read once in onCreate. The sources
 * are Build, the activity manager's memory info, the display metrics and the last battery
 * broadcast. Each value is written through set(), which also applies App's regular typeface. Back,
 * from the key or the header, starts settings with a slide to the right and finishes this screen.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

/**
 * Device info, opened from settings: model, maker, Android version, processor, memory, screen and
 * battery. Back returns to settings.
 */
public class DeviceInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // availMem and totalMem are in bytes; they are divided by 1024 before Utils.formatSize
        // gets them.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A null receiver with the battery filter registers nothing and just returns the last
        // sticky battery intent, or null if there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing level becomes -1, which makes the battery line show a dash.
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // Temperature comes in tenths of a degree, so 315 is shown as 31.5°C.
        int temp = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        set(R.id.modelTxt, Build.MODEL);
        set(R.id.makerTxt, Build.MANUFACTURER);
        set(R.id.androidTxt, Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        set(R.id.cpuTxt, Build.SUPPORTED_ABIS[0] + ", " + Runtime.getRuntime().availableProcessors() + " cores");
        set(R.id.ramTxt, Utils.formatSize(mi.availMem / 1024f) + " free of " + Utils.formatSize(mi.totalMem / 1024f));
        set(R.id.screenTxt, dm.widthPixels + " x " + dm.heightPixels + " px, " + dm.densityDpi + " dpi");
        set(R.id.batteryTxt, level < 0 ? "-" : level + "%, " + temp / 10f + "\u00b0C");
        findViewById(R.id.backlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Every text goes through here so each row also gets App.RobotoRegular, which App.onCreate
     * loads.
     */
    private void set(int id, String text) {
        TextView view = findViewById(id);
        view.setTypeface(App.RobotoRegular);
        view.setText(text);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack: it starts settings anew and finishes this screen.
        startActivity(new Intent(this, SettingActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
