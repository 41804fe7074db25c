package com.baidu.mobads.sdk.api;

import android.view.View;

/**
 * Stand-in for the Baidu Mobads SDK's NativeResponse: one feed ad of a BaiduNativeManager load
 * (the stand-in's are XAdNativeResponse).
 */
public interface NativeResponse {

    String getTitle();

    String getIconUrl();

    /** Reports a click on the ad to the listener given to registerViewForInteraction. */
    void handleClick(View view);

    /** Binds the ad to the view showing it; the exposure is reported to the listener. */
    void registerViewForInteraction(View view, AdInteractionListener listener);

    interface AdInteractionListener {

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
