/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

/** The interstitial ad behind e_2: its unit id, its listener, and the call that shows it. */
public class fo2 {
    public String f;
    public AdListener listener;
    public boolean loaded;
    public final Shower e_3 = new Shower();

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void d(String method) throws RemoteException {
    }

    public class Shower {
        /** Showing an ad ends at once: the listener hears that it closed. */
        public void showInterstitial() throws RemoteException {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
