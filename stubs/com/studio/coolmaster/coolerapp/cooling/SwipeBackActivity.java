// Stand-in for a third-party swipe-back library (not served here): an Activity whose content is
// put in a SwipeBackLayout, so dragging it off from the left edge finishes the activity.
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;

public class SwipeBackActivity extends Activity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(layoutResID, swipeBackLayout, true);
        super.setContentView(swipeBackLayout);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge edge) {
        swipeBackLayout.setDragEdge(edge);
    }
}
