// Stand-in for a third-party snowfall view (not served here): a frame that spawns flakes of one
// image at random places and sizes and moves each down through it once, frame by frame.
package com.example.stevenyang.snowfalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SnowFlakesLayout extends FrameLayout {
    private static final int FRAME = 40;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int wholeTiming = 30000, duration = 10000, spawnEvery = 200, maxSize = 60, minSize = 1, imageId;
    private boolean curving, fade;
    private long stopAt, lastSpawn;

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        handler.removeCallbacks(frame);
        removeAllViews();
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
        lastSpawn = 0;
        handler.post(frame);
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (now < stopAt && now - lastSpawn >= spawnEvery) {
                lastSpawn = now;
                addFlake(now);
            }
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View flake = getChildAt(i);
                float[] f = (float[]) flake.getTag();
                float t = (now - f[0]) / duration;
                if (t >= 1) {
                    removeViewAt(i);
                    continue;
                }
                flake.setTranslationY(-f[1] + t * (getHeight() + f[1]));
                flake.setTranslationX(f[2] * (float) Math.sin(t * Math.PI * 2));
                if (fade) flake.setAlpha(1 - 0.8f * t);
            }
            if (now < stopAt || getChildCount() > 0) handler.postDelayed(this, FRAME);
        }
    };

    private void addFlake(long now) {
        ImageView flake = new ImageView(getContext());
        flake.setImageResource(imageId);
        int size = (int) ((minSize + random.nextInt(Math.max(1, maxSize - minSize + 1))) * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = getWidth() > size ? random.nextInt(getWidth() - size) : 0;
        flake.setTag(new float[]{now, size, curving ? (random.nextFloat() - 0.5f) * size * 2 : 0});
        flake.setTranslationY(-size);
        addView(flake, lp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(frame);
    }
}
