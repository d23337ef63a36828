/*
 * Shows storage use from HomeCallback as a whole percentage on the home fragment's storage text
 * and progress bar.
 */
package app.main.home.listener;

import com.studio.coolmaster.coolerapp.cooling.screen.main.home.FragmentHome;

import app.cooler.core.common.base.helper.HomeCallback;

public final class HomeCallbackListener implements HomeCallback.Listener {

    public final FragmentHome home;

    public HomeCallbackListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onStorageInfo(long used, long total) {
        if (home.tvStorageUsed != null && home.prgStorageUsed != null) {
            // A zero total gives 0 rather than dividing by zero, and long math keeps used * 100
            // from overflowing. Example: 30 of 120 gives 3000 / 120 = 25, truncated.
            int percent = total == 0 ? 0 : (int) (used * 100 / total);
            home.tvStorageUsed.setText(String.valueOf(percent));
            home.prgStorageUsed.setCurrentProgress(percent);
        }
    }

}
