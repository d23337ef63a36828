package app.cooler.phone.tools.core.widget;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.widget.PowerScanView;

/** Removes the scan view once it has faded out. */
public class PowerScanFinishRunnable implements Runnable {
    private final PowerScanView view;

    public PowerScanFinishRunnable(PowerScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
