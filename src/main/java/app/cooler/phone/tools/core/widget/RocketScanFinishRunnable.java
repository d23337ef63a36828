package app.cooler.phone.tools.core.widget;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.widget.RocketScanView;

/** Removes the scan view once it has faded out. */
public class RocketScanFinishRunnable implements Runnable {
    private final RocketScanView view;

    public RocketScanFinishRunnable(RocketScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
