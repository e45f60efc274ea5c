package com.selrivo.trainlivestatus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.selrivo.trainlivestatus.R;
import com.selrivo.trainlivestatus.Utils.CommonUtilities;

import java.util.ArrayList;

/**
 * Exit screen. It shows ads and a grid of other apps. The button closes the whole app, and back
 * does nothing.
 */
public class ThankyouActivity extends AppCompatActivity {

    public static AppCompatActivity activity;

    private final String TAG = ThankyouActivity.class.getSimpleName();
    RelativeLayout btn,adViewContainer;

    AdView admobbnnr,LAdView;
    private com.facebook.ads.AdView adView;
    FrameLayout BannerContainer;
    LinearLayout adContainer;
    FrameLayout frameLayout;
    ImageView Img_Banner;
    private NativeAd nativeAd;
    private LinearLayout adView1;
    NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdContainer;

    private InterstitialAd interstitialAd;
    public static boolean fbLoadFlag = false;

    public static UnifiedNativeAd unifideDialogNativeAdd;
    public NativeAd dialogLargeNativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        btn=(RelativeLayout)findViewById(R.id.add1);
        Img_Banner = (ImageView) findViewById(R.id.Img_Banner);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // The Facebook SDK is initialised and the test device registered here, before either
        // Facebook ad below is requested.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        fbBannerAd();
        loadFbNativeBanner();

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finishAffinity also closes the activities below this one in the task. It exists
                // only from API 16, so older devices go straight to the process exit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                // Ends the process outright, so cleanup placed in onStop or onDestroy of open
                // screens does not run.
                System.exit(0);
            }
        });



        activity = this;

        // Each entry is a title, a package name and the drawable used for its tile.
        ArrayList<CommonAllApp> CommonAllApps = new ArrayList<>();

        CommonAllApps.add(new CommonAllApp("Duel-Space-Multiple-Account-App","com.selrivo.duelspace", R.drawable.ad1));
        CommonAllApps.add(new CommonAllApp("Balance-check-Passbook-ACT-UAN-App","com.selrivo.epfbalance", R.drawable.ad2));
        CommonAllApps.add(new CommonAllApp("Fake-Video-Call---Video-Call-Advise","com.selrivo.fakevideocall", R.drawable.ad3));
        CommonAllApps.add(new CommonAllApp("Set-Caller-Tune-–-New-Ringtone","com.selrivo.setcallertune", R.drawable.ad4));
        CommonAllApps.add(new CommonAllApp("Whatscan--QR-Scan","com.selrivo.whatscanqr", R.drawable.ad5));


        RecyclerView TrendingAllApps_recycler_view = (RecyclerView) findViewById(R.id.TrendingAllApps_recycler_view);
        // Three columns: the five entries fill one full row and a second row of two.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        TrendingAllApps_recycler_view.setLayoutManager(layoutManager);

        MoreAppBannerAdapter moreAppBannerAdapter = new MoreAppBannerAdapter(CommonAllApps, this);
        TrendingAllApps_recycler_view.setAdapter(moreAppBannerAdapter);

    }

    // Back is deliberately swallowed on this screen; the exit button closes the app.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Top banner slot fallback chain: Facebook banner first, then an AdMob banner on a Facebook
     * error, then a StartApp banner if AdMob also fails.
     */
    private void fbBannerAd()
    {
        adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adView=new com.facebook.ads.AdView(this, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("BannerFb",""+adError);
                // Only an error moves to AdMob; a loaded Facebook banner stays in the container.
                displayAdmobBanner();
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
        adView.loadAd();

    }
    private void displayAdmobBanner()
    {

        admobbnnr = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        admobbnnr.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        admobbnnr.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        admobbnnr.loadAd(adRequest);

        admobbnnr.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Drops the Facebook view first so the container only ever holds one banner.
                adContainer.removeAllViews();
                adContainer.addView(admobbnnr);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.removeAllViews();
                Banner bannerss = new Banner(ThankyouActivity.this);
                adContainer.addView(bannerss);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    // Fb Native Banner

    private void loadFbNativeBanner()
    {
        // Lower slot fallback chain: Facebook native banner, then an AdMob large banner, then the
        // in-house card from CustomNativeAd. Img_Banner is a placeholder that stays visible while
        // a fallback is pending and is hidden once something fills the slot.
        nativeBannerAd = new NativeBannerAd(this, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Img_Banner.setVisibility(View.VISIBLE);
                displayAdmobLargeBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeBannerAdView.render(ThankyouActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                Log.e("Native Ad", "Loaded");
                // Added without clearing the container, which relies on nothing having filled it
                // before this first step of the chain.
                nativeAdContainer.addView(adView);
                Img_Banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();

    }

    private void displayAdmobLargeBanner()
    {

        LAdView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.AM_BANNER_ON_HOME)
                .build();
        LAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        LAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        LAdView.loadAd(adRequest);

        LAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(LAdView);
                Img_Banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeAdContainer.removeAllViews();
                CustomNativeAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Last fallback, which needs no network: an inflated card whose button opens a store listing.
     */
    private void CustomNativeAd() {
        Img_Banner.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.custom_small_native_ad, null, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(view);
        Button install_app = (Button) view.findViewById(R.id.install_app);

        install_app.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean x = false;
                // Only the finger release opens the store and consumes the event. Other actions
                // return false, so the button still handles them itself, for example its pressed
                // state.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selrivo.fakevideocall"));
                    startActivity(intent);
                    x = true;
                }
                return x;
            }
        });
    }
}
