package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here): a native ad, never loaded. */
public class NativeAd implements Ad {
}
