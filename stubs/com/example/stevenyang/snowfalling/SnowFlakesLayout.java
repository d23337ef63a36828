// Stand-in for a third-party snowfall view (not served here): a frame that spawns flakes of one
// image at random places and sizes and lets each fall through it once.
package com.example.stevenyang.snowfalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SnowFlakesLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int wholeTiming = 30000, duration = 10000, spawnEvery = 200, maxSize = 60, minSize = 1, imageId;
    private boolean curving, fade;
    private long stopAt;

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        stopSnowing();
    }

    public void setWholeAnimateTiming(int ms) { wholeTiming = ms; }

    public void setAnimateDuration(int ms) { duration = ms; }

    public void setGenerateSnowTiming(int ms) { spawnEvery = ms; }

    public void setRandomSnowSizeRange(int max, int min) { maxSize = max; minSize = min; }

    public void setImageResourceID(int id) { imageId = id; }

    public void setEnableRandomCurving(boolean on) { curving = on; }

    public void setEnableAlphaFade(boolean on) { fade = on; }

    public void startSnowing() {
        stopAt = SystemClock.uptimeMillis() + wholeTiming;
        handler.post(spawn);
    }

    public void stopSnowing() {
        handler.removeCallbacks(spawn);
        removeAllViews();
    }

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() > stopAt) return;
            addFlake();
            handler.postDelayed(this, spawnEvery);
        }
    };

    private void addFlake() {
        final ImageView flake = new ImageView(getContext());
        flake.setImageResource(imageId);
        int size = (int) ((minSize + random.nextInt(Math.max(1, maxSize - minSize + 1))) * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = getWidth() > size ? random.nextInt(getWidth() - size) : 0;
        addView(flake, lp);
        AnimationSet set = new AnimationSet(false);
        float drift = curving ? (random.nextFloat() - 0.5f) * size * 4 : 0;
        set.addAnimation(new TranslateAnimation(0, drift, -size, Math.max(getHeight(), size)));
        if (fade) set.addAnimation(new AlphaAnimation(1f, 0.2f));
        set.setDuration(duration);
        set.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) { }

            public void onAnimationRepeat(Animation a) { }

            public void onAnimationEnd(Animation a) {
                handler.post(new Runnable() {
                    public void run() { removeView(flake); }
                });
            }
        });
        flake.startAnimation(set);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(spawn);
    }
}
