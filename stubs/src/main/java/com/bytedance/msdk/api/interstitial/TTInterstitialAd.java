package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTInterstitialAd. loadAd reports
 * onInterstitialLoadFail before TTMediationAdSdk.initialize or with an empty or non-numeric id;
 * otherwise onInterstitialLoad. showAd shows the placeholder in a dialog and reports
 * onInterstitialShow; tapping it reports onInterstitialAdClick, and its "×" closes it and reports
 * onInterstitialClosed. After destroy() nothing more is reported.
 */
public class TTInterstitialAd {

    private final String adUnitId;
    private TTInterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        int error = AdPlaceholder.check(TTMediationAdSdk.configLoadSuccess(), adUnitId);
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != 0) {
                callback.onInterstitialLoadFail(new AdError(error, AdPlaceholder.message(error)));
            } else {
                loaded = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded || dialog != null || destroyed || listener == null) {
            return;
        }
        dialog = AdPlaceholder.showDialog(activity, AdPlaceholder.create(activity, Color.rgb(142, 68, 173),
                true, v -> listener.onInterstitialAdClick(), v -> {
                    dialog.dismiss();
                    listener.onInterstitialClosed();
                }));
        AdPlaceholder.post(() -> {
            if (!destroyed) {
                listener.onInterstitialShow();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
