package app.widget;

import android.view.View;

import com.studio.coolmaster.coolerapp.cooling.widget.AntivirusScanView;

/** Hides the antivirus scan view once its fade-out has run. */
public class AntivirusScanFinishRunnable implements Runnable {
    private final AntivirusScanView view;

    public AntivirusScanFinishRunnable(AntivirusScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
