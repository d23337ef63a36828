/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package com.google.android.gms.ads;

/** Told what happens to an ad request. */
public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
