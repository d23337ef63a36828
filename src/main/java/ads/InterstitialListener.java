/*
 * Bridges the ad library's close event to the shared InterstitialManager, which resumes the
 * waiting screen and requests a fresh interstitial.
 */
package ads;

import com.google.android.gms.ads.AdListener;

import app.ads.interstitial.InterstitialManager;

/** Passes the interstitial's close on to the manager. */
public class InterstitialListener extends AdListener {
    private final InterstitialManager manager;

    public InterstitialListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.onAdClosed();
    }
}
