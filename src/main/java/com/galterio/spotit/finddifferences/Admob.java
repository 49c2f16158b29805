/*
 * Shows full-screen interstitial ads unless HomeActivity.isBuy is true, keeping two independent
 * ads in static fields so any screen can reach them. Each createAd method builds its ad, starts
 * loading it and sets a listener that reloads it after it closes, so an ad is normally ready by
 * the time a show method runs. The request methods dereference the static ads, so the matching
 * createAd must run first; the show methods catch any exception and only show an ad that has
 * finished loading.
 */
package com.galterio.spotit.finddifferences;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;

public class Admob {

    /**
     * Ad served by createAd, reloaded through requestNewInterstitial; null until createAd runs
     * with isBuy false.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Second ad on the same unit id with its own load state, so showing one does not use up the
     * other; its load failures are logged.
     */
    private static InterstitialAd mInterstitialAd_controlled;



    /**
     * The activity is passed to the ad, which shows over it; nothing is created when isBuy is
     * true.
     */
    public static void createAd(Activity av) {
        if (!HomeActivity.isBuy) {
            mInterstitialAd = new InterstitialAd(av);
            mInterstitialAd.setAdUnitId(MyPlayConstant.interistial_id);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClosed() {
                    // When the ad is dismissed, request a new one.
                    requestNewInterstitial();
                }
            });
            // Start loading at once so an ad can be ready before the first showInterstitial call.
            requestNewInterstitial();
        }
    }



    public static void createAd_Controlled(Activity av) {
        if (!HomeActivity.isBuy) {
            mInterstitialAd_controlled = new InterstitialAd(av);
            mInterstitialAd_controlled.setAdUnitId(MyPlayConstant.interistial_id);
            mInterstitialAd_controlled.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Unknown error codes give an empty reason string.
                    Log.d("INTERSTITIAL_TESTING" , getErrorReason(errorCode));
                }

                @Override
                public void onAdClosed() {
                    // When the ad is dismissed, request a new one.
                    requestNewInterstitial_controlled();
                }
            });
            requestNewInterstitial_controlled();
        }
    }




    /**
     * Builds a fresh request for each load; the device registered here receives test ads instead
     * of live ones.
     */
    public static void requestNewInterstitial() {

        if (!HomeActivity.isBuy) {
            final AdRequest adAdRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mInterstitialAd.loadAd(adAdRequest);
        }
    }

    public static void requestNewInterstitial_controlled() {

        if (!HomeActivity.isBuy) {
            final AdRequest adAdRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mInterstitialAd_controlled.loadAd(adAdRequest);
        }
    }


    public static void showInterstitial() {
        // The catch also covers mInterstitialAd still being null, so calling before createAd shows
        // nothing rather than crashing.
        try {
            if (!HomeActivity.isBuy) {
                // If loading is not finished the call does nothing; no show is queued for later.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        } catch (Exception ex) {

        }
    }


    public static void showInterstitial_controlled() {
        try {
            if (!HomeActivity.isBuy) {
                Log.d("INTERSTITIAL_TESTING" , "showInterstitial_controlled: WORKING");
                if (mInterstitialAd_controlled.isLoaded()) {
                    mInterstitialAd_controlled.show();
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Maps the four known AdRequest error codes to readable text for logging, returning an empty
     * string for any other code.
     */
    private static String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }


}
