package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsInterstitialAd, one loaded interstitial. showInterstitialAd
 * shows the placeholder in a dialog and reports onAdShow and onVideoPlayStart; the "video" ends
 * after a countdown (onVideoPlayEnd). Tapping it reports onAdClicked; its "×" reports onSkippedAd
 * if the video has not ended, closes it, and reports onAdClosed, then onPageDismiss.
 */
public final class KsInterstitialAd {

    private final Handler handler = AdPlaceholder.mainHandler();
    private AdInteractionListener listener;
    private boolean ended;
    private Dialog dialog;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (dialog != null || listener == null) {
            return;
        }
        dialog = AdPlaceholder.showDialog(activity, AdPlaceholder.create(activity, Color.rgb(255, 80, 0),
                true, v -> listener.onAdClicked(), v -> {
                    handler.removeCallbacksAndMessages(null);
                    if (!ended) {
                        listener.onSkippedAd();
                    }
                    dialog.dismiss();
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }));
        handler.post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
            handler.postDelayed(() -> {
                ended = true;
                listener.onVideoPlayEnd();
            }, AdPlaceholder.COUNTDOWN_MILLIS);
        });
    }

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
