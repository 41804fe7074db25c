package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsSplashScreenAd, one loaded splash ad. getView is the
 * placeholder; once the app has put it in a container it reports onAdShowStart and starts its
 * countdown, which ends with onAdShowEnd, unless "×" (skip) is tapped first: onSkippedAd. Tapping
 * the placeholder reports onAdClicked.
 */
public final class KsSplashScreenAd {

    private final Handler handler = AdPlaceholder.mainHandler();
    private boolean finished;

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdPlaceholder.create(context, Color.rgb(255, 80, 0), true,
                v -> listener.onAdClicked(), v -> finish(listener, true));
        handler.post(() -> {
            if (view.getParent() == null || finished) {
                return;
            }
            listener.onAdShowStart();
            handler.postDelayed(() -> finish(listener, false), AdPlaceholder.COUNTDOWN_MILLIS);
        });
        return view;
    }

    private void finish(SplashScreenAdInteractionListener listener, boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            listener.onSkippedAd();
        } else {
            listener.onAdShowEnd();
        }
    }

    public interface SplashScreenAdInteractionListener {

        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
