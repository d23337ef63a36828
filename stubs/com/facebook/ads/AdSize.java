// Stand-in for the Audience Network ad SDK: the banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
