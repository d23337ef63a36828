package app.ads.interstitial;

import e.h.b.c.a.t.c_2;
import e.h.b.c.a.t.e_2;

/**
 * Holds the app's one interstitial ad (made by the splash screen), reloads it after it closes and
 * tells the screen that showed it.
 */
public class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();

    public interface AdCloseListener {
        void playDoneAnimation();
    }

    /** When an interstitial was last shown; screens show one at most once a minute. */
    public static long lastShowTime;

    public e_2 interstitialAd;
    public AdCloseListener closeListener;

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    public void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new c_2.a().a());
        }
    }

    /** The shown ad closed: the waiting screen goes on, and the next ad is requested. */
    public void onAdClosed() {
        AdCloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.playDoneAnimation();
        }
        loadInterstitial();
    }
}
