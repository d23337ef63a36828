// Stand-in for the Audience Network ad SDK (not served here): the members this app calls.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
