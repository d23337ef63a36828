// Stand-in for a third-party swipe-back library (not served here): a frame whose child can be
// dragged from the left edge; let go past a third of the way, it leaves and finishes the activity.
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {
    public enum DragEdge { LEFT }

    private final ViewDragHelper drag;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        drag = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child.getParent() == SwipeBackLayout.this;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, left);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                if (child.getLeft() > getWidth() / 3) {
                    ((Activity) getContext()).finish();
                } else {
                    drag.settleCapturedViewAt(0, 0);
                    invalidate();
                }
            }
        });
    }

    public void setDragEdge(DragEdge edge) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (drag.continueSettling(true)) postInvalidateOnAnimation();
    }
}
