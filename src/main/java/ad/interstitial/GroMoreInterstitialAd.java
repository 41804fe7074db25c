/*
 * Runs one GroMore interstitial request in one of two forms, chosen by the inherited
 * showCloseButton flag: a full-screen video when it is true, a classic interstitial otherwise.
 * loadAd checks SDK initialisation and the activity, stores the activity weakly, then branches.
 * The video path first waits for the mediation config, registering configCallback if the config is
 * not yet loaded. Both paths show the ad as soon as loading finishes, and the video path hands its
 * callbacks to FullVideoLoadCallback and FullVideoAdListener, which report back through the
 * package-private forwarders.
 */
package ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.icecream.adshell.http.AdBean;

import lib.common.sdk.gromore.GromoreSdkHelper;
import lib.common.base.util.DisplayUtil;
import ad.util.VideoOptionUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import com.common.base.log.LogUtil;
import common.util.ActivityUtil;
import com.common.base.json.JsonUtil;

import java.lang.ref.WeakReference;

public class GroMoreInterstitialAd extends AdUnit {

    private String logTag = "TtGroMoreTableAd";
    /**
     * Held weakly so a deferred config callback does not keep the activity reachable; both load
     * paths read it again and fail if ActivityUtil.isAlive rejects it.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Package-private so FullVideoLoadCallback can read it when the video is cached; it is
     * assigned just before loadFullAd is called.
     */
    TTFullVideoAd fullVideoAd;
    private TTInterstitialAd interstitialAd;


    public GroMoreInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    /**
     * Held in a field so release() can unregister the exact instance that was registered; a lambda
     * written out again there would be a different object.
     */
    private TTSettingConfigCallback configCallback = () -> onConfigReady();

    // Forwarders for the full-video callbacks, which cannot reach the inherited protected methods
    void reportMessageFailure(String msg) {
        failWithMessage(msg);
    }

    void reportDataFailure(Object data) {
        failWithData(data);
    }

    void reportShow() {
        notifySuccess();
    }

    void reportDismiss(boolean completed) {
        notifyDismissWith(completed);
    }

    void reportClick() {
        notifyRequest();
    }

    /**
     * A skip is forwarded as notifyClick(); the listener clears videoCompleted first, so a later
     * close reports false.
     */
    void reportSkip() {
        notifyClick();
    }

    private void onConfigReady() {
        //config 回调中加载广告
        LogUtil.log(logTag, "load ad 在config 回调中加载广告");
        loadFullVideo();
    }

    /**
     * With the config already loaded, the video request goes out at once; otherwise it is deferred
     * until onConfigReady fires.
     */
    private void loadWithConfig() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            //直接加载广告
            LogUtil.log(logTag, "load ad 当前config配置存在，直接加载广告");
            loadFullVideo();
        } else {
            LogUtil.log(logTag, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadFullVideo() {
        Activity activity = activityRef.get();
        if (!ActivityUtil.isAlive(activity)) {
            failWithMessage("not null Activity");
            return;
        }

        fullVideoAd = new TTFullVideoAd(activity, sdkPlaceId);


        TTVideoOption option = VideoOptionUtil.create();

        //创建广告请求参数AdSlot

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)//设置广告样式类型
                .setTTVideoOption(option)//设置广告播放时相关的参数
                .setUserID(DisplayUtil.getUserId())
                .setMediaExtra("media_extra") //聚合广告平台的业务相关透传参数
                .setOrientation(1)
                .setDownloadType(1)
                .build();


        //请求视频广告并播放
        fullVideoAd.loadFullAd(adSlot, new FullVideoLoadCallback(this, activity));
    }

    private void loadInterstitial() {
        Activity activity = activityRef.get();
        if (!ActivityUtil.isAlive(activity)) {
            failWithMessage("not null Activity");
            return;
        }
        // Requests a square image of screen width minus 40 px; for example, a 1080 px wide screen
        // asks for 1040 by 1040.
        int imgW = DisplayUtil.getScreenWidth(activity) - 40;
        interstitialAd = new TTInterstitialAd(activity, sdkPlaceId);

        TTVideoOption option = VideoOptionUtil.create();

        //创建广告请求参数AdSlot

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)//设置广告样式类型
                .setTTVideoOption(option)//设置广告播放时相关的参数
                .setImageAdSize(imgW, imgW)//期望插屏广告图片的size,单位px
                .setDownloadType(1)
                .setSplashButtonType(1)
                .build();


        //请求广告
        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onInterstitialAdClick() {
                notifyRequest();
            }

            /**
             * interstitialAd
             * 关闭广告
             */
            @Override
            public void onInterstitialClosed() {
                // Always reports completion as true, unlike the video path, which passes on the
                // tracked videoCompleted flag.
                notifyDismissWith(true);
            }

            /**
             * interstitialAd 展示成功
             */
            @Override
            public void onInterstitialShow() {
                notifySuccess();
            }

            /**
             * interstitialAd 展示失败
             */
            @Override
            public void onInterstitialShowFail(AdError adError) {
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

        });
        // Loading and showing are chained because the load callback calls showAd itself, so this
        // method returns before anything is on screen.
        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {//插屏广告视频/图片加载完成的回调
                if (interstitialAd == null) {
                    failWithMessage("mInterstitialAd is null");
                    return;
                }
                //调用插屏广告展示
                interstitialAd.showAd(activity);
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {//插屏广告加载失败回调
                LogUtil.log("TT VideoAd onError code:" + adError.code + ", message: " + adError.message + "\nnew:" + sdkPlaceId);
                failWithMessage(JsonUtil.toJson(adError));
            }
        });
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.gromore;
    }

    @Override
    public void loadAd(Activity activity) {
        LogUtil.log("TT tableAd onError code:加载穿山甲广告");

        // Both checks run before activityRef is assigned, so a rejected call leaves any earlier
        // reference in place.
        if (!GromoreSdkHelper.isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        // A null or finishing activity is reported as a failure, like the uninitialised-SDK case
        // above.
        if (activity == null || activity.isFinishing()) {
            failWithMessage("");
            return;
        }
        activityRef = new WeakReference<>(activity);
        // When showCloseButton is true the full-screen video path is taken; otherwise the classic
        // interstitial is requested directly, without waiting for config.
        if (this.showCloseButton) {
            loadWithConfig();
        } else {

            loadInterstitial();
        }
    }

    /**
     * Each reference is set to null after it is destroyed, so a second call finds nothing left to
     * destroy; the config listener is removed too, so a deferred config load is not left
     * registered.
     */
    @Override
    public void release() {
        TTMediationAdSdk.unregisterConfigCallback(configCallback);
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
            fullVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
