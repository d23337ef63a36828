package com.studio.coolmaster.coolerapp.cooling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;

/** The CPU cooler scan: an animation over the boost screen while the apps are found. */
public class CpuScanView extends FrameLayout {
    public LottieAnimationView animationScan;

    public CpuScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animationScan = findViewById(R.id.lav_scan);
    }
}
