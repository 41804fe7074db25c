/*
 * Checks init state and position id when the load is called, then posts onError with that code or
 * the result, so an init made after the call does not help; feed loads give at least one ad,
 * splash and interstitial loads exactly one.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsLoadManager, the ad loader. A load reports onError before
 * KsAdSDK.init or with a position id that is not positive; otherwise onRequestResult (where the
 * listener has it) and the loaded ads (KsInterstitialAd, KsFeedAd, KsSplashScreenAd: see there
 * for show, click and close).
 */
public final class KsLoadManager {

    KsLoadManager() {
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        int error = AdPlaceholder.check(KsAdSDK.isInitialized(), scene.posId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd());
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        int error = AdPlaceholder.check(KsAdSDK.isInitialized(), scene.posId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        int error = AdPlaceholder.check(KsAdSDK.isInitialized(), scene.posId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onError(error, AdPlaceholder.message(error));
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public interface InterstitialAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
