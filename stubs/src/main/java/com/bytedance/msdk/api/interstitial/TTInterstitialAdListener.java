package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore mediation SDK's TTInterstitialAdListener: the show callbacks of a
 * TTInterstitialAd.
 */
public interface TTInterstitialAdListener {

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError error);

    void onAdOpened();

    void onAdLeftApplication();
}
