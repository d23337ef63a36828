/*
 * Draws a full faint ring and, over it, a brighter arc with round caps whose length follows a
 * clamped percentage. setCurrentProgress stores the value and asks for a redraw.
 */
package com.studio.coolmaster.coolerapp.cooling.widget.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with a progress from 0 to 100. */
public class CircularProgressIndicator extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double currentProgress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels, e.g. 24 px at density 3.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x33FFFFFF);
        progress.setStyle(Paint.Style.STROKE);
        progress.setStrokeWidth(stroke);
        progress.setStrokeCap(Paint.Cap.ROUND);
        progress.setColor(0xFFFFFFFF);
    }

    public void setCurrentProgress(double value) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is inset by half a stroke to keep the ring
        // inside the view.
        float half = track.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Canvas angles start at 3 o'clock, so -90° is the top. Each percent is 3.6°, so 25 sweeps
        // 90° clockwise.
        canvas.drawArc(bounds, -90, (float) (currentProgress * 3.6), false, progress);
    }
}
