package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the Baidu Mobads SDK's BaiduNativeManager, the feed ad loader. loadFeedAd fails
 * (onNativeFail) before BDAdConfig.init or with an empty or non-numeric id; otherwise it reports
 * onNativeLoad with one XAdNativeResponse.
 */
public class BaiduNativeManager {

    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        int error = AdPlaceholder.check(BDAdConfig.isInitialized(), placeId);
        AdPlaceholder.post(() -> {
            if (error != 0) {
                listener.onNativeFail(error, AdPlaceholder.message(error));
            } else {
                List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse());
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface FeedAdListener {

        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
