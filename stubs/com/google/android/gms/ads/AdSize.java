package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads is not served here): banner sizes. */
public enum AdSize {
    BANNER, LARGE_BANNER
}
