package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's TTNativeExpressAd, one loaded template ad. render() draws
 * the placeholder and reports onRenderSuccess with it, then onAdShow once it is in a container.
 * Tapping it reports onAdClicked; its "×" reports the dislike callback's onShow, then
 * onSelected. After destroy() nothing more is reported.
 */
public final class TTNativeExpressAd {

    /** The interaction type reported with clicks and shows: open a landing page. */
    private static final int INTERACTION_TYPE = 3;

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        if (destroyed) {
            return;
        }
        View view = AdPlaceholder.create(context, Color.rgb(240, 138, 36), false, v -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        }, v -> {
            if (!destroyed && dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        AdPlaceholder.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            listener.onRenderSuccess(view, width, height);
            if (view.getParent() != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
