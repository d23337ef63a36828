/*
 * Shows memory use from MemoryMonitor as a whole percentage on the home fragment's memory text and
 * progress bar.
 */
package app.main.home.listener;

import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;

import app.cooler.core.common.base.helper.MemoryMonitor;

public final class MemoryUsageListener implements MemoryMonitor.ProgressListener {

    public final FragmentHome home;

    public MemoryUsageListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void updateProgress(long used, long max) {
        // Float division gives the fraction. Example: used 3 and max 4 give 0.75, which is shown
        // as 75.
        float percentage = (float) used / max;
        if (home.tvMemoryUsed != null && home.prgMemoryUsed != null) {
            // The bar goes back to 0 before each new value is set.
            home.prgMemoryUsed.setCurrentProgress(0.0);
            int percent = (int) (percentage * 100.0F);
            home.tvMemoryUsed.setText(String.valueOf(percent));
            home.prgMemoryUsed.setCurrentProgress(percent);
        }
    }

}
