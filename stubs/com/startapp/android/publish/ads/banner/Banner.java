package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** Stand-in for the StartApp SDK's banner (not served here; ad services are not rebuilt): a real, empty view. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
