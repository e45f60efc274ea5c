/*
 * Fills a layout with a banner by falling through three ad networks: the first view is added
 * before it loads, and each failure clears the layout and tries the next. Callbacks arrive later,
 * so the layout can change after BannerAdd has returned.
 */
package com.selrivo.trainlivestatus.Activity;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.selrivo.trainlivestatus.Utils.CommonUtilities;

// A banner in the given layout: Facebook's, else AdMob's, else StartApp's.
public class BannerAdsOptimization {

    public static void BannerAdd(final Activity activity, final RelativeLayout layout) {
        com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Added before loading, so a successful load needs no further step and the view simply
        // stays.
        layout.addView(fbAdView);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Removes the failed view before the second network is tried.
                layout.removeAllViews();
                admobBanner(activity, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbAdView.loadAd();
    }

    private static void admobBanner(final Activity activity, final RelativeLayout layout) {
        final AdView admobBanner = new AdView(activity);
        admobBanner.setAdSize(AdSize.BANNER);
        admobBanner.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown only after it loads, unlike the first banner.
                layout.removeAllViews();
                layout.addView(admobBanner);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Last fallback; its own load result is not watched.
                layout.removeAllViews();
                layout.addView(new Banner(activity));
            }
        });
        // The listener is set above, before this call, so no result is missed.
        admobBanner.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
    }
}
