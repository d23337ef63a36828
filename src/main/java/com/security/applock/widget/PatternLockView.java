/*
 * Custom view that records a touch path over a 3x3 grid of cells, draws it, and asks a
 * PatternListener to judge it when the finger lifts. Touch events build the ordered cells list,
 * and finishPattern turns it into digits. Depending on the callback's answer, the pad either
 * clears at once or enters a result state that draws in the error colour and clears itself 800 ms
 * later through clearTask. The cells list and the error and showingResult flags are shared by
 * touch handling, drawing and that delayed task, all on the UI thread.
 */
package com.security.applock.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern pad. The drawn cells (0-8, row by row) are handed to the callback as text, e.g.
 * "0124"; its answer 1 (correct) clears the pad, 2 (error) shows the pattern in the error colour
 * for a moment. Dots are drawn from the bitmaps (null = not drawn), lines in the colours.
 */
public class PatternLockView extends View {
    public static final int CORRECT = 1;
    public static final int ERROR = 2;

    public Bitmap normalDot;
    public Bitmap selectedDot;
    public Bitmap errorDot;
    /**
     * Colours are ARGB. The dot bitmaps are built from them once in the constructor, so changing
     * these fields later changes the lines but not the dots.
     */
    public int normalColor = 0xFF828282;
    public int selectedColor = 0xFF2D9CFF;
    public int errorColor = 0xFFEB5757;

    /**
     * Cell indices in the order they were crossed, with no repeats.
     */
    private final List<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener callBack;
    /**
     * Default true: a new touch during the error display clears it and starts a new pattern.
     */
    private boolean finishInterruptable = true;
    private boolean showingResult;
    private boolean error;
    /**
     * -1 means no finger is down; onDraw then skips the trailing line.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Posted after an error and removed by clearPattern, so any earlier clear cancels a pending
     * one.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public interface PatternListener {
        int onPatternComplete(PatternResult patternResult);
    }

    public static class PatternResult {
        public final String text;

        public PatternResult(String text) {
            this.text = text;
        }
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp in pixels, for example 60 px at density 3.0; the line stroke is a third of that, 20
        // px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        normalDot = dot(size, normalColor);
        selectedDot = dot(size, selectedColor);
        errorDot = dot(size, errorColor);
        paint.setStrokeWidth(size / 3f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private static Bitmap dot(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A filled circle as wide as the square bitmap, centred in it.
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    public void setCallBack(PatternListener callBack) {
        this.callBack = callBack;
    }

    /** With false, touches are ignored while a finished pattern's result is shown. */
    public void setFinishInterruptable(boolean finishInterruptable) {
        this.finishInterruptable = finishInterruptable;
    }

    public void clearPattern() {
        // Cancels any pending delayed clear so it cannot wipe a pattern drawn after this call.
        removeCallbacks(clearTask);
        cells.clear();
        showingResult = false;
        error = false;
        invalidate();
    }

    private float cellX(int cell) {
        // Column is cell % 3; for example, cell 5 is column 2, centred at 2.5/3 of the width.
        return (cell % 3 + 0.5f) * getWidth() / 3f;
    }

    private float cellY(int cell) {
        // Row is cell / 3 by integer division; cell 5 is row 1, centred at 1.5/3 of the height.
        return (cell / 3 + 0.5f) * getHeight() / 3f;
    }

    private void addCellAt(float x, float y) {
        // The hit radius is an eighth of the smaller side; in a 600 px square that is 75 px, with
        // cell centres 200 px apart.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int cell = 0; cell < 9; cell++) {
            // Only cells within the radius of this touch point are added, checked in index order;
            // cells crossed between two sampled points are not.
            if (!cells.contains(cell) && Math.hypot(x - cellX(cell), y - cellY(cell)) < radius) {
                cells.add(cell);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the error pattern is shown and interruption is off, touches are consumed and
        // ignored.
        if (showingResult && !finishInterruptable) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break, so the down event also records the touch point and can select
                // a cell.
                clearPattern();
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                // Only touchX is reset, because onDraw tests touchX alone.
                touchX = -1;
                finishPattern();
                break;
            default:
                // Other actions, such as cancel, are consumed without a redraw; a cancelled
                // gesture keeps its cells until the next down event.
                return true;
        }
        invalidate();
        return true;
    }

    private void finishPattern() {
        // A tap that hits no cell, or a view with no callback, produces no result.
        if (cells.isEmpty() || callBack == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int cell : cells) {
            text.append(cell);
        }
        // Any answer other than ERROR, including CORRECT, clears the pad at once.
        if (callBack.onPatternComplete(new PatternResult(text.toString())) == ERROR) {
            error = true;
            showingResult = true;
            invalidate();
            // After 800 ms clearTask wipes the pattern, unless a new touch or a clearPattern call
            // comes first.
            postDelayed(clearTask, 800);
        } else {
            clearPattern();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines use selectedColor, or errorColor during the error display.
        paint.setColor(error ? errorColor : selectedColor);
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(cellX(cells.get(i - 1)), cellY(cells.get(i - 1)), cellX(cells.get(i)), cellY(cells.get(i)), paint);
        }
        // Draws the trailing line from the last cell to the finger while it is down.
        if (!cells.isEmpty() && touchX >= 0) {
            int last = cells.get(cells.size() - 1);
            canvas.drawLine(cellX(last), cellY(last), touchX, touchY, paint);
        }
        for (int cell = 0; cell < 9; cell++) {
            // Untouched cells use normalDot and touched ones errorDot or selectedDot; a null
            // bitmap is not drawn.
            Bitmap dot = !cells.contains(cell) ? normalDot : error ? errorDot : selectedDot;
            if (dot != null) {
                canvas.drawBitmap(dot, cellX(cell) - dot.getWidth() / 2f, cellY(cell) - dot.getHeight() / 2f, null);
            }
        }
    }
}
