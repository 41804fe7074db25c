package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore mediation SDK's TTFullVideoAdLoadCallback: the load callbacks of a
 * TTFullVideoAd.
 */
public interface TTFullVideoAdLoadCallback {

    void onFullVideoAdLoad();

    void onFullVideoCached();

    void onFullVideoLoadFail(AdError error);
}
