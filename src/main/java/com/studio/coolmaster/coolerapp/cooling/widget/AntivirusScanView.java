package com.studio.coolmaster.coolerapp.cooling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;

/**
 * The antivirus scan in progress: animations, the app being scanned, the percentage done, and the
 * virus and dangerous-app notes, which start hidden (alpha 0) until the scan finds one.
 */
public class AntivirusScanView extends FrameLayout {
    public View llVirus;
    public View llDangerous;
    public LottieAnimationView animationScan;
    public LottieAnimationView animationProgress;
    private final TextView tvContent;
    private final TextView tvProgress;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_antivirus_scan, this);
        llVirus = findViewById(R.id.ll_virus);
        llDangerous = findViewById(R.id.ll_dangerous);
        animationScan = findViewById(R.id.animation_scan);
        animationProgress = findViewById(R.id.animation_progress);
        tvContent = findViewById(R.id.tv_scan_content);
        tvProgress = findViewById(R.id.tv_scan_progress);
    }

    public void setContent(String text) {
        tvContent.setText(text);
    }

    public void setProgress(int progress) {
        tvProgress.setText(progress + "%");
    }
}
