package com.baidu.mobads.sdk.api;

import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Baidu Mobads SDK's XAdNativeResponse, the NativeResponse that a feed load
 * returns. registerViewForInteraction reports onADExposed; handleClick reports onAdClick.
 */
public class XAdNativeResponse implements NativeResponse {

    private AdInteractionListener listener;

    XAdNativeResponse() {
    }

    @Override
    public String getTitle() {
        return "AD";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    /** The width of the template the ad is drawn in, in px. */
    public int getContainerWidth() {
        return 640;
    }

    /** The height of the template the ad is drawn in, in px. */
    public int getContainerHeight() {
        return 360;
    }

    @Override
    public void handleClick(View view) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        if (listener != null) {
            AdPlaceholder.post(listener::onADExposed);
        }
    }
}
