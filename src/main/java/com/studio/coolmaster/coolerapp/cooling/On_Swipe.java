/*
 * Feeds every touch to a GestureDetector and watches for one kind of fling. The fling must be
 * longer sideways than up or down, go at least 100 px to the right and move at least 100 px/s
 * across. It then calls onSwipeRight(), which does nothing until a subclass overrides it.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a mostly horizontal fling to the right as onSwipeRight().
 */
public class On_Swipe implements View.OnTouchListener {
    /**
     * Pixels and pixels per second, as GestureDetector reports them.
     */
    private static final int DISTANCE = 100, VELOCITY = 100;
    private final GestureDetector detector;

    public On_Swipe(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the later move and up events coming, without which
                // no fling is seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The start event can be null, in which case nothing is reported.
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                // dx 150, dy 40, vx 800 passes; dx -150 (leftwards) or dx 80 fails.
                if (Math.abs(dx) <= Math.abs(dy) || dx < DISTANCE || Math.abs(vx) < VELOCITY) return false;
                onSwipeRight();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }
}
