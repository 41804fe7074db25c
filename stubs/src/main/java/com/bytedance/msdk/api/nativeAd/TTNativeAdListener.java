package com.bytedance.msdk.api.nativeAd;

/**
 * Stand-in for the GroMore mediation SDK's TTNativeAdListener: the show and click callbacks of a
 * TTNativeAd.
 */
public interface TTNativeAdListener {

    void onAdClick();

    void onAdShow();
}
