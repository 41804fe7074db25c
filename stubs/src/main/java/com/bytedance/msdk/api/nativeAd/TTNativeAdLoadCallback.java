package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Stand-in for the GroMore mediation SDK's TTNativeAdLoadCallback: the load callbacks of a
 * TTUnifiedNativeAd (onAdLoadedFial is spelled as the SDK spells it).
 */
public interface TTNativeAdLoadCallback {

    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError error);
}
