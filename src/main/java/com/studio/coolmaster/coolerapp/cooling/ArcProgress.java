/*
 * Draws a 270 degree gauge with a dim track, a bar over it whose length follows the stored
 * progress, and the number as a percentage in the middle. setProgress only stores the value and
 * invalidates, so onDraw does all the work.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of the dashboard: a 270 degree arc filled to the progress (0 to 100) with the percentage
 * in its middle.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke and text size follow the width alone, so a 240 px wide view gets a 20 px stroke,
        // 48 px text and a box inset by 20 on each side.
        float stroke = getWidth() / 12f;
        box.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x40FFFFFF);
        // Starting at 135 degrees (lower left) and sweeping 270 clockwise leaves the gap at the
        // bottom.
        canvas.drawArc(box, 135, 270, false, paint);
        // Above 75 the bar turns red, while 75 itself still draws cyan.
        paint.setColor(progress > 75 ? 0xFFFF5252 : 0xFF4DD0E1);
        // Float maths keeps fractions, so 50 gives a 135 degree bar and 33 gives 89.1.
        canvas.drawArc(box, 135, 270 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getWidth() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Lowering the baseline by a third of the text size puts the digits' middle near the
        // centre; 48 px text sits 16 px below it.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
