package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads (play-services-ads is not served here): a native ad, never loaded. */
public abstract class UnifiedNativeAd {
}
