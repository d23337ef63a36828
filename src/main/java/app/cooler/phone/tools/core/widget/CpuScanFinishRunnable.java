package app.cooler.phone.tools.core.widget;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.widget.CpuScanView;

/** Removes the scan view once it has faded out. */
public class CpuScanFinishRunnable implements Runnable {
    private final CpuScanView view;

    public CpuScanFinishRunnable(CpuScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
