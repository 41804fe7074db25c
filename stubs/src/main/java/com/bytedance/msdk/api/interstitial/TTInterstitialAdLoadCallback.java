package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore mediation SDK's TTInterstitialAdLoadCallback: the load callbacks of a
 * TTInterstitialAd.
 */
public interface TTInterstitialAdLoadCallback {

    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError error);
}
