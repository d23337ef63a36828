// Stand-in for the Audience Network ad SDK: there is no ad server, so a stand-in ad loads only
// when a test sets fill; otherwise it reports "no fill".
package com.facebook.ads;

public final class AdFill {
    public static boolean fill;

    private AdFill() {
    }

    static void load(Ad ad, AdListener listener) {
        if (listener == null) return;
        if (fill) listener.onAdLoaded(ad);
        else listener.onError(ad, AdError.NO_FILL);
    }
}
