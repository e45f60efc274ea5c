package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here): what a native ad tells its listener. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
