package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's TTFullScreenVideoAd, one loaded full-screen (interstitial)
 * video. showFullScreenVideoAd shows the placeholder in a dialog and reports onAdShow; tapping it
 * reports onAdVideoBarClick; "×" reports onSkippedVideo then onAdClose; otherwise the countdown
 * ends with onVideoComplete, and the dialog stays until "×" closes it.
 */
public final class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private boolean completed;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog[] dialog = new Dialog[1];
        View view = AdPlaceholder.create(activity, Color.rgb(240, 138, 36), true, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, v -> {
            dialog[0].dismiss();
            if (listener != null) {
                if (!completed) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        dialog[0] = AdPlaceholder.showDialog(activity, view);
        if (listener != null) {
            listener.onAdShow();
        }
        AdPlaceholder.mainHandler().postDelayed(() -> {
            if (dialog[0].isShowing() && listener != null) {
                completed = true;
                listener.onVideoComplete();
            }
        }, AdPlaceholder.COUNTDOWN_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
