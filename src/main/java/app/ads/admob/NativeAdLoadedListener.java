/*
 * Reacts to a loaded native ad by switching the page from its loading placeholder to the ad
 * container: the shimmer stops and leaves the layout, and fl_ad_container under root becomes
 * visible.
 */
package app.ads.admob;

import android.app.Activity;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.studio.coolmaster.coolerapp.cooling.R;

import app.ads.interstitial.InterstitialManager;

/** A native ad loaded: it takes the placeholder's place in the page. */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final ShimmerFrameLayout shimmerLayout;
    private final View root;

    public NativeAdLoadedListener(InterstitialManager manager, ShimmerFrameLayout shimmerLayout, View root, Activity activity) {
        this.shimmerLayout = shimmerLayout;
        this.root = root;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        // The container is looked up under root on each call, so root must be the view that holds
        // fl_ad_container.
        root.findViewById(R.id.fl_ad_container).setVisibility(View.VISIBLE);
    }
}
