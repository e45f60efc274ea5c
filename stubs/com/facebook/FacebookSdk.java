package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK, which is not served here and is not rebuilt: nothing to set up. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
