package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK (not served here; ad services are not rebuilt): nothing to set up. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
