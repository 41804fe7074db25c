package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTFullVideoAd. loadFullAd reports onFullVideoLoadFail
 * before TTMediationAdSdk.initialize or with an empty or non-numeric id; otherwise
 * onFullVideoAdLoad, then onFullVideoCached. showFullAd shows the placeholder in a full-screen
 * dialog and reports onFullVideoAdShow; the "video" ends after a countdown (onVideoComplete).
 * Tapping it reports onFullVideoAdClick; its "×" reports onSkippedVideo if the video has not
 * ended, closes it, and reports onFullVideoAdClosed. After destroy() nothing more is reported.
 */
public class TTFullVideoAd {

    private final String adUnitId;
    private final Handler handler = AdPlaceholder.mainHandler();
    private boolean loaded;
    private boolean completed;
    private boolean destroyed;
    private Dialog dialog;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        int error = AdPlaceholder.check(TTMediationAdSdk.configLoadSuccess(), adUnitId);
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != 0) {
                callback.onFullVideoLoadFail(new AdError(error, AdPlaceholder.message(error)));
                return;
            }
            loaded = true;
            callback.onFullVideoAdLoad();
            handler.post(() -> {
                if (!destroyed) {
                    callback.onFullVideoCached();
                }
            });
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!loaded || dialog != null || destroyed) {
            return;
        }
        dialog = AdPlaceholder.showDialog(activity, AdPlaceholder.create(activity, Color.rgb(142, 68, 173),
                true, v -> listener.onFullVideoAdClick(), v -> {
                    handler.removeCallbacksAndMessages(null);
                    if (!completed) {
                        listener.onSkippedVideo();
                    }
                    dialog.dismiss();
                    listener.onFullVideoAdClosed();
                }));
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onFullVideoAdShow();
            handler.postDelayed(() -> {
                completed = true;
                listener.onVideoComplete();
            }, AdPlaceholder.COUNTDOWN_MILLIS);
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
