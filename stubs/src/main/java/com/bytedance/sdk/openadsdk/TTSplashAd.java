package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's TTSplashAd (the pre-5.x splash), one loaded splash ad. The
 * app adds getSplashView() to its container; once it is there the ad reports onAdShow and starts
 * its countdown, which ends with onAdTimeOver, unless "×" (skip) is tapped first: onAdSkip.
 * Tapping the placeholder reports onAdClicked.
 */
public final class TTSplashAd {

    /** The interaction type reported with clicks and shows: open a landing page. */
    private static final int INTERACTION_TYPE = 3;

    private final View splashView;
    private final Handler handler = AdPlaceholder.mainHandler();
    private AdInteractionListener listener;
    private boolean finished;

    TTSplashAd(Context context) {
        splashView = AdPlaceholder.create(context, Color.rgb(240, 138, 36), true, v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        }, v -> finish(true));
        handler.post(() -> {
            if (splashView.getParent() == null || listener == null) {
                return;
            }
            listener.onAdShow(splashView, INTERACTION_TYPE);
            handler.postDelayed(() -> finish(false), AdPlaceholder.COUNTDOWN_MILLIS);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void finish(boolean skipped) {
        if (finished || listener == null) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
