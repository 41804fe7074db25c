/*
 * Checks init state and code id when the load is called, not when it reports, then posts onError
 * with the check's code or the loaded ads; express loads give at least one ad, even for a count of
 * zero.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's TTAdNative, the ad loader. A load reports onError before
 * TTAdSdk.init or with an empty or non-numeric code id; otherwise it reports the loaded ads
 * (TTNativeExpressAd, TTSplashAd: see there for show, click and close). Timeouts never happen.
 */
public final class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        int error = AdPlaceholder.check(TTAdSdk.isInitSuccess(), adSlot.codeId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot.expressWidth, adSlot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * timeoutMillis is ignored and onTimeout is never called here, unlike the real SDK, which
     * reports onTimeout when a splash load runs past it.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMillis) {
        int error = AdPlaceholder.check(TTAdSdk.isInitSuccess(), adSlot.codeId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        int error = AdPlaceholder.check(TTAdSdk.isInitSuccess(), adSlot.codeId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
