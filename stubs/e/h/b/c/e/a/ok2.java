/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import com.google.android.gms.ads.AdListener;

/** Wraps the listener told of a failed native ad request. */
public class ok2 {
    public final AdListener listener;

    public ok2(AdListener listener) {
        this.listener = listener;
    }
}
