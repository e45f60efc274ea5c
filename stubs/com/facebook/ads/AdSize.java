package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here): banner sizes. */
public enum AdSize {
    BANNER_HEIGHT_50
}
