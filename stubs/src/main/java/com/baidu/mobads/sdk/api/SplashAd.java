package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/**
 * Stand-in for the Baidu Mobads SDK's SplashAd. loadAndShow fails (onAdFailed) before
 * BDAdConfig.init or with an empty or non-numeric id; otherwise it adds a placeholder to the
 * container and reports onADLoaded, onAdPresent, then onAdDismissed when the countdown ends or
 * "×" (skip) is tapped. Tapping the placeholder reports onAdClick.
 */
public class SplashAd {

    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private final Handler handler = AdPlaceholder.mainHandler();
    private FrameLayout adView;
    private boolean finished;

    public SplashAd(Context context, String placeId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        int error = AdPlaceholder.check(BDAdConfig.isInitialized(), placeId);
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (error != 0) {
                finished = true;
                listener.onAdFailed(AdPlaceholder.message(error));
                return;
            }
            listener.onADLoaded();
            adView = AdPlaceholder.create(context, Color.rgb(47, 111, 235), true,
                    v -> listener.onAdClick(), v -> dismiss());
            container.removeAllViews();
            container.addView(adView);
            listener.onAdPresent();
            handler.postDelayed(this::dismiss, AdPlaceholder.COUNTDOWN_MILLIS);
        });
    }

    private void dismiss() {
        if (!finished) {
            finished = true;
            handler.removeCallbacksAndMessages(null);
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
        AdPlaceholder.detach(adView);
    }
}
