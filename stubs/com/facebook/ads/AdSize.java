// Stand-in for the Audience Network ad SDK: banner heights in dp.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
