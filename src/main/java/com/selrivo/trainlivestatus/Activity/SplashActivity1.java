/*
 * Shows a splash screen, tries to show one full-screen ad, then opens the next screen. onCreate
 * starts the StartApp and Facebook SDKs. It requests a Facebook interstitial only when
 * ConnectionDetector reports a connection, and otherwise goes straight to callHome. A Facebook
 * load error falls back to an AdMob interstitial. Closing either ad, or an AdMob load failure,
 * ends in callHome. callHome is the only place here that starts another activity, and it picks
 * that activity from a stored preference.
 */
package com.selrivo.trainlivestatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.selrivo.trainlivestatus.Pager.PagerActivity;
import com.selrivo.trainlivestatus.R;
import com.selrivo.trainlivestatus.Utils.AppPrefs;
import com.selrivo.trainlivestatus.Utils.CommonUtilities;
import com.selrivo.trainlivestatus.Utils.ConnectionDetector;

public class SplashActivity1 extends Activity {
    AppPrefs appPrefs;
    ConnectionDetector cd;
    /**
     * Static so that the static displayInterstitial can reach the AdMob ad built in
     * displayAdMobInAd; it holds the instance that was created last.
     */
    private static InterstitialAd interstitial;

    /**
     * Returns as soon as the request is made; showing the ad and moving on both happen later, in
     * the listener callbacks.
     */
    public void loadInterstitialAd() { // Example of displaying an interstitial ad
        //FB Add Handler
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once a Facebook ad has been shown, closing it is what moves the user on.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // This path does not call callHome itself; navigation continues through the AdMob
                // listener instead.
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // Fall back to an AdMob interstitial
                displayAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it arrives, so the splash waits for the network round
                // trip.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        interstitialAd.loadAd();
    }

    com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The StartApp SDK is set up before super.onCreate, ahead of the layout and the other
        // SDKs.
        StartAppSDK.init(SplashActivity1.this, CommonUtilities.startAppKey, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPrefs = new AppPrefs(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // If creating or querying ConnectionDetector throws, the exception is only printed and
        // neither branch runs, so no next screen is opened.
        try {
            cd = new ConnectionDetector(this);
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callHome() {
        // The 100 ms delay defers the screen switch, so the activity is not started from inside
        // the ad callback itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A stored value equal to "isFirstTimeLoading" leads to PagerActivity, and any
                // other value leads to BackActivity. Both branches finish this activity, so Back
                // does not return to the splash.
                if (appPrefs.getIsFirstTimeLoading().equals("isFirstTimeLoading")) {
                    startActivity(new Intent(SplashActivity1.this, PagerActivity.class));
                    finish();
                } else {
                    Intent i = new Intent(SplashActivity1.this, BackActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 100);
    }

    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(SplashActivity1.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed AdMob load also moves on, so the user still reaches callHome when
                // neither network supplies an ad.
                callHome();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob ad only if it reports loaded; any exception, including one from a null
     * field, is swallowed and nothing is shown.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }
}
