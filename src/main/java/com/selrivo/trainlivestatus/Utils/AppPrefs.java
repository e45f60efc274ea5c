/*
 * Keeps the first-run flag in private preferences named AppPrefs.
 */
package com.selrivo.trainlivestatus.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static final String IS_FIRST_TIME_LOADING = "isFirstTimeLoading";
    private SharedPreferences pref;

    public AppPrefs(Activity activity) {
        pref = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    // "isFirstTimeLoading" until the intro has been passed
    public String getIsFirstTimeLoading() {
        // The default is the key string itself, so a never-written flag reads as that string.
        return pref.getString(IS_FIRST_TIME_LOADING, IS_FIRST_TIME_LOADING);
    }

    public void setIsFirstTimeLoading(String value) {
        // commit writes synchronously, so the flag is stored before the caller goes on.
        pref.edit().putString(IS_FIRST_TIME_LOADING, value).commit();
    }
}
