package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import standin.AdPlaceholder;

/**
 * Stand-in for the Baidu Mobads SDK's InterstitialAd. loadAd fails (onAdFailed) before
 * BDAdConfig.init or with an empty or non-numeric id; otherwise it reports onAdReady, after which
 * isAdReady() is true. showAd shows the placeholder in a dialog and reports onAdPresent; tapping
 * it reports onAdClick, and its "×" closes it and reports onAdDismissed.
 */
public class InterstitialAd {

    private final String placeId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        int error = AdPlaceholder.check(BDAdConfig.isInitialized(), placeId);
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != 0) {
                listener.onAdFailed(AdPlaceholder.message(error));
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = AdPlaceholder.showDialog(activity, AdPlaceholder.create(activity, Color.rgb(47, 111, 235),
                true, v -> listener.onAdClick(this), v -> {
                    dialog[0].dismiss();
                    listener.onAdDismissed();
                }));
        AdPlaceholder.post(listener::onAdPresent);
    }
}
