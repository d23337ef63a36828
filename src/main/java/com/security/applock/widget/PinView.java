/*
 * EditText subclass that draws its own content: four outlined circles, with a dot filling each one
 * as a character is typed. Text comes only from code: the input type is TYPE_NULL, the cursor is
 * hidden, and a LengthFilter caps the text at getItemCount characters. Each added character clears
 * the error state and resets placeholderPaint. When animation is on, a 150 ms animator from 0.5 to
 * 1 is handed to PinTextSizeAnimator. onDraw scales and fades the newest dot by placeholderPaint's
 * text size and alpha.
 */
package com.security.applock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.lock.ui.PinTextSizeAnimator;
import app.lock.ui.PinTextWatcher;

/**
 * A four-cell PIN field filled by a keypad: each cell shows a dot once typed, the newest one
 * growing in when animation is on. A full field is handed to the CompleteListener.
 */
public class PinView extends AppCompatEditText {
    /**
     * Used as state, not for text: its text size divided by getTextSize gives the newest dot's
     * scale, and its alpha gives that dot's opacity.
     */
    public Paint placeholderPaint;
    public CompleteListener completeListener;
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animationEnable;
    private boolean incorrect;

    public interface CompleteListener {
        void onComplete(String pin);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setTextSize(getTextSize());
        cellPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Extra digits beyond getItemCount are dropped by the filter, so the text never exceeds
        // four characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(getItemCount())});
        // TYPE_NULL gives the field no editable text type; digits are added by code rather than
        // typed.
        setInputType(InputType.TYPE_NULL);
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new PinTextWatcher(this));
    }

    public int getItemCount() {
        return 4;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setOnCheckPinCode(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /** Empties the field and drops the error colour. */
    public void clear() {
        incorrect = false;
        // Shortening the text makes onTextChanged return early, so the error flag cleared here
        // stays cleared.
        setText("");
    }

    /** Shows the cells in the error colour until the next digit. */
    public void showIncorrect() {
        incorrect = true;
        // Redraws at once; the next added character resets incorrect in onTextChanged.
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check covers calls made before the constructor above assigns placeholderPaint;
        // deletions and same-length changes are ignored.
        if (placeholderPaint == null || lengthAfter <= lengthBefore) {
            return;
        }
        incorrect = false;
        placeholderPaint.setTextSize(getTextSize());
        // Full size and opacity by default, so with animation off the newest dot is drawn like the
        // others.
        placeholderPaint.setAlpha(255);
        if (animationEnable) {
            // Starts at half scale and reaches full in 150 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
            animator.setDuration(150);
            animator.addUpdateListener(new PinTextSizeAnimator(this));
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        // A null text is counted as empty.
        int length = getText() == null ? 0 : getText().length();
        // The width is split into count equal cells; 400 px wide and 80 px high gives 100 px cells
        // and a 20 px outline radius.
        float cell = getWidth() / (float) count;
        float radius = Math.min(cell, getHeight()) / 4f;
        // Outlines are grey normally and red in the error state; dots are blue, or red in the
        // error state.
        int color = incorrect ? 0xFFEB5757 : 0xFF2D9CFF;
        for (int i = 0; i < count; i++) {
            float x = cell * (i + 0.5f);
            cellPaint.setStyle(Paint.Style.STROKE);
            cellPaint.setColor(incorrect ? color : 0xFF828282);
            cellPaint.setAlpha(255);
            canvas.drawCircle(x, getHeight() / 2f, radius, cellPaint);
            if (i < length) {
                boolean newest = i == length - 1;
                cellPaint.setStyle(Paint.Style.FILL);
                cellPaint.setColor(color);
                // Only the last typed dot takes the animated alpha and scale.
                cellPaint.setAlpha(newest ? placeholderPaint.getAlpha() : 255);
                float scale = newest ? placeholderPaint.getTextSize() / getTextSize() : 1f;
                // Dots are 70% of the outline radius times the scale; with a 20 px outline a
                // full-size dot has a 14 px radius.
                canvas.drawCircle(x, getHeight() / 2f, radius * 0.7f * scale, cellPaint);
            }
        }
    }
}
