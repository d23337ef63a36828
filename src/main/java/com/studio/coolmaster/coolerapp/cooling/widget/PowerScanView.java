package com.studio.coolmaster.coolerapp.cooling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;

/** The power saving scan: an animation over the boost screen while the apps are found. */
public class PowerScanView extends FrameLayout {
    public LottieAnimationView animationScan;

    public PowerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animationScan = findViewById(R.id.lav_scan);
    }
}
