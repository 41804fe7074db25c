package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTSplashAd. loadAd reports onSplashAdLoadFail before
 * TTMediationAdSdk.initialize or with an empty or non-numeric id; otherwise
 * onSplashAdLoadSuccess (it never times out). showAd adds the placeholder to the container and
 * reports onAdShow; the countdown ends with onAdDismiss, unless "×" (skip) is tapped first:
 * onAdSkip. Tapping the placeholder reports onAdClicked. After destroy() nothing more is reported.
 */
public class TTSplashAd {

    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = AdPlaceholder.mainHandler();
    private TTSplashAdListener listener;
    private boolean loaded;
    private boolean finished;
    private View adView;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo requestInfo,
                       TTSplashAdLoadCallback callback, int timeoutMillis) {
        int error = AdPlaceholder.check(TTMediationAdSdk.configLoadSuccess(), adUnitId);
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (error != 0) {
                callback.onSplashAdLoadFail(new AdError(error, AdPlaceholder.message(error)));
            } else {
                loaded = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || adView != null || finished || listener == null) {
            return;
        }
        adView = AdPlaceholder.create(activity, Color.rgb(142, 68, 173), true,
                v -> listener.onAdClicked(), v -> finish(true));
        container.removeAllViews();
        container.addView(adView);
        handler.post(() -> {
            if (finished) {
                return;
            }
            listener.onAdShow();
            handler.postDelayed(() -> finish(false), AdPlaceholder.COUNTDOWN_MILLIS);
        });
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdDismiss();
        }
    }

    public void destroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
        AdPlaceholder.detach(adView);
    }
}
