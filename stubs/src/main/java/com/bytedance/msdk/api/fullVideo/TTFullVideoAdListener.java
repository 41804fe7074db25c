package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore mediation SDK's TTFullVideoAdListener: the show callbacks of a
 * TTFullVideoAd.
 */
public interface TTFullVideoAdListener {

    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError error);

    void onVideoComplete();

    void onFullVideoAdClosed();

    void onFullVideoAdClick();

    void onVideoError();

    void onSkippedVideo();
}
