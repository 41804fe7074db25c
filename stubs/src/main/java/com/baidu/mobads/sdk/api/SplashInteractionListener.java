package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu Mobads SDK's SplashInteractionListener: the callbacks of a SplashAd.
 */
public interface SplashInteractionListener {

    void onADLoaded();

    void onAdPresent();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onLpClosed();
}
