package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads is not served here): what an ad tells its listener. */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
