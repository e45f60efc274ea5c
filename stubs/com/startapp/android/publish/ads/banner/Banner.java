package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the StartApp SDK's banner (not served here; ad services are not rebuilt): a real view of a banner's
 * 50dp height in one solid colour, where the ad's art would be.
 */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(0xFF455A64);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
