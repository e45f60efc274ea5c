package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's app event logging, which is not rebuilt: it logs nothing. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
