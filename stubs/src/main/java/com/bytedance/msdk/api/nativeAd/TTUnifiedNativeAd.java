package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import java.util.Collections;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTUnifiedNativeAd, the template ad loader. loadAd
 * reports onAdLoadedFial before TTMediationAdSdk.initialize or with an empty or non-numeric id;
 * otherwise onAdLoaded with one TTNativeAd (see there for show and click). After destroy()
 * nothing more is reported.
 */
public class TTUnifiedNativeAd {

    private final Activity activity;
    private final String adUnitId;
    private boolean destroyed;

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        int error = AdPlaceholder.check(TTMediationAdSdk.configLoadSuccess(), adUnitId);
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != 0) {
                callback.onAdLoadedFial(new AdError(error, AdPlaceholder.message(error)));
            } else {
                callback.onAdLoaded(Collections.singletonList(new TTNativeAd(activity)));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
