/*
 * Draws a faint full ring and, over it in green, an arc that starts at twelve o'clock and sweeps
 * clockwise one degree per incrementProgress() call. The count lives in a volatile field that
 * onDraw reads, and postInvalidate lets the increment come from off the UI thread.
 */
package com.studio.coolmaster.coolerapp.cooling.Animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring (the rim) with a bar that grows one degree per incrementProgress().
 * incrementProgress may be called from any thread.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int rimColor = 0x33FFFFFF;
    private volatile int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setRimColor(int color) {
        rimColor = color;
        invalidate();
    }

    public void incrementProgress() {
        progress++;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a fourteenth of the shorter side and the box is inset by a whole stroke.
        // On a 280 x 280 view the stroke is 20 and the ring runs through 20..260.
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        box.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(rimColor);
        canvas.drawArc(box, 0, 360, false, paint);
        paint.setColor(0xFF66BB6A);
        // In the canvas's clockwise angles, -90 is twelve o'clock. After 90 calls a quarter ring
        // shows, and at 360 or more the ring is full.
        canvas.drawArc(box, -90, progress, false, paint);
    }
}
