/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Wraps the listener told of a loaded native ad. */
public class s5 {
    public s5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
