/*
 * Shows a splash ad when the app returns from the background and closes itself once the ad is
 * over. The ad callbacks and the pause and resume callbacks share readyToExit as a two-step
 * handshake: the first arrival sets it and the second calls finish(). As a result the screen
 * closes only while it is in the foreground. onPause clears the flag, so an ad that ends while
 * another screen covers this one puts off the finish until the next onResume.
 */
package com.fennovel.kmwnl.splash;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fuqi.wnl.R;
import com.dorromex.baselib.base.BaseActivity;

import ads.core.AdManager;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;

import lib.common.ad.AdHelper;
import lib.common.base.util.DisplayUtil;
import lib.wnl.app.util.SplashAdListener;
import lib.wnl.app.util.track.AdTracker;
import lib.wnl.app.util.track.TrackEvent;

/**
 * 热启动开屏页
 */
@Route(path = "/wnl/hotSplash")
public class HotSplashActivity extends BaseActivity {
    /**
     * Cleared in onPause and set in onResume and by the first finishIfReady call.
     */
    public boolean readyToExit;
    public FrameLayout adContainer;
    public RelativeLayout bottomLog;
    public AdHelper adHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.e("TAG", "进入热启动开屏页");
        adContainer = findViewById(R.id.frame_splash_ad);
        bottomLog = findViewById(R.id.rel_bottom_log);
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLog.getLayoutParams();
            // The bottom area height is 18% of the status bar height, truncated: a 100 px status
            // bar gives 18 px.
            params.height = (int) (statusBarHeight * 0.18f);
        }
        loadSplashAd();

        AdManager.getInstance().destroy();
    }

    public final void loadSplashAd() {
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        AdRequestConfig config = new AdRequestConfig.Builder()
                .withContainer(adContainer)
                .withPlaceId("10019splash9C")
                .withStrategy(AdStrategy.SPLASH)
                .build();

        // Both onFail and onDismiss end the splash through finishIfReady; onSuccess and onClick
        // only record tracking events.
        adHelper.load(this, config, new SplashAdListener(AdStrategy.SPLASH) {

            @Override
            public void onClick(AdPlatform adPlatform) {
                AdTracker.instance.track(adPlatform, TrackEvent.CLICK);
            }

            @Override
            public void onFail(AdPlatform adPlatform, String adErrorCode, String adErrorMsg, String errorJson, boolean isCallback) {
                AdTracker.instance.track(adPlatform, TrackEvent.ERROR, errorJson);
                onAdFinished(HotSplashActivity.this);
            }

            @Override
            public void onSuccess(AdPlatform adPlatform) {
                AdTracker.instance.track(adPlatform, TrackEvent.SHOW);
            }

            @Override
            public void onDismiss(AdPlatform adPlatform, boolean click) {
                AdTracker.instance.track(adPlatform, TrackEvent.SKIPCLICK);
                onAdFinished(HotSplashActivity.this);
            }

            @Override
            public void onRender(View adView, AdPlatform adPlatform, String jsonStr) {

            }
        });
    }


    public static void onAdFinished(HotSplashActivity activity) {
        activity.finishIfReady();
    }

    /**
     * If the ad ends after onResume has set the flag, finish() runs at once. If it ends while the
     * screen is paused, the flag is set here and the next onResume finishes.
     */
    public final void finishIfReady() {
        if (readyToExit) {
            finish();
        } else {
            readyToExit = true;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad helper before the base class tears down the activity.
        if (adHelper != null) {
            adHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        readyToExit = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here means the ad ended while paused, so finish now. Otherwise the flag is set so
        // that the ad's end finishes directly.
        if (readyToExit) {
            finishIfReady();
        }
        readyToExit = true;
    }

}
