package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTNativeAd, one loaded template ad. getExpressView()
 * is the placeholder; render() reports onAdShow once it is in a container. Tapping it reports
 * onAdClick. The template has no close control.
 */
public final class TTNativeAd {

    private final View expressView;
    private TTNativeAdListener listener;

    TTNativeAd(Context context) {
        expressView = AdPlaceholder.create(context, Color.rgb(142, 68, 173), false, v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, null);
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null && expressView.getParent() != null) {
                listener.onAdShow();
            }
        });
    }
}
