/*
 * On each animation frame, scales the placeholder paint's size and opacity by the animator's
 * value, then requests a redraw.
 */
package app.lock.ui;

import android.animation.ValueAnimator;

import com.security.applock.widget.PinView;

public class PinTextSizeAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final PinView pinView;

    public PinTextSizeAnimator(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; at 0.5 the placeholder is half the text size,
        // with alpha (int)(0.5 * 255) = 127.
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        pinView.placeholderPaint.setTextSize(pinView.getTextSize() * animatedValue);
        this.pinView.placeholderPaint.setAlpha((int) (animatedValue * 255.0f));
        this.pinView.postInvalidate();
    }
}
