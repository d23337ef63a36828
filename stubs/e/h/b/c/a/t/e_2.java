/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.a.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import e.h.b.c.e.a.fo2;

/** An interstitial ad. The stand-in has no fill, so it is never loaded. */
public class e_2 {
    public final fo2 a_4 = new fo2();

    public e_2(Context context) {
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return a_4.loaded;
    }

    public void loadAd(c_2 request) {
        final AdListener listener = a_4.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
