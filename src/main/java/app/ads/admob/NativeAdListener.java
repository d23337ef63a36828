/*
 * Handles a failed native ad request by stopping the shimmer placeholder's animation and removing
 * it from the layout.
 */
package app.ads.admob;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

import app.ads.interstitial.InterstitialManager;

/** A native ad request failed: the loading placeholder goes away. */
public class NativeAdListener extends AdListener {
    private final ShimmerFrameLayout shimmerLayout;

    public NativeAdListener(InterstitialManager manager, ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        shimmerLayout.stopShimmer();
        // GONE rather than INVISIBLE, so the placeholder no longer takes up space.
        shimmerLayout.setVisibility(View.GONE);
    }
}
