// Stand-in for the Audience Network ad SDK: a native ad whose texts are placeholders.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.load(this, listener);
    }

    public void unregisterView() {
    }

    /**
     * Does nothing in this stub, unlike the Audience Network SDK, which registers the views for
     * clicks and impressions.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickable) {
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }
}
