/*
 * Loads a splash ad through the TTSplashAd wrapper and shows it in the inherited container once
 * loading succeeds. loadAd checks initialization and the container, destroys any earlier ad, and
 * attaches a show listener. It then starts loading with a request info built from AdService's
 * getCsjAppId value and fallbackPlaceId. The load callback calls showAd, which leads to the
 * listener's show, click, skip and dismiss callbacks. Load failure, timeout and show failure all
 * end in failWithMessage, and release destroys splashAd and clears it.
 */
package ad.splash;

import android.app.Activity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.icecream.adshell.http.AdBean;

import lib.common.sdk.gromore.GromoreSdkHelper;
import com.common.base.json.JsonUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;
import com.common.base.log.LogUtil;
import ad.config.AdService;

public class GromoreSplashAdapter extends AdUnit {

    public TTSplashAd splashAd;

    public GromoreSplashAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.gromore;
    }

    @Override
    public void release() {
        if (splashAd != null){
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void loadAd(final Activity activity) {

        if (!GromoreSdkHelper.isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }

        // Destroys any ad from an earlier load before splashAd is replaced.
        release();

        // Pairs the app id from AdService with fallbackPlaceId; this is passed to loadAd below
        // together with the slot.
        PangleNetworkRequestInfo requestInfo = new PangleNetworkRequestInfo(AdService.getInstance().getCsjAppId(), fallbackPlaceId);
        splashAd = new TTSplashAd(activity, sdkPlaceId);
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {

            // 防止跳过与关闭重复回调
            public boolean dismissed = false;

            @Override
            public void onAdShow() {
                LogUtil.log("TT Gromore SplashAd onAdShow");
                notifySuccess();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtil.log("TT Gromore SplashAd onAdShowFail(" + adError.code + "--" + adError.message + ")");
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onAdClicked() {
                LogUtil.log("TT Gromore SplashAd onAdClicked");
                notifyRequest();
            }

            @Override
            public void onAdDismiss() {
                LogUtil.log("TT Gromore SplashAd onAdDismiss");
                // Whichever of onAdDismiss or onAdSkip runs first sets dismissed and notifies; the
                // later one only logs. For example, a skip followed by a dismiss yields one
                // notifyDismiss. The flag belongs to this listener instance, so each load starts
                // at false.
                if (!dismissed) {
                    dismissed = true;
                    notifyDismiss();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtil.log("TT Gromore SplashAd onAdSkip");
                if (!dismissed) {
                    dismissed = true;
                    notifyDismiss();
                }
            }
        });

        //创建参数
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setUserID("123456")
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        //加载广告
        splashAd.loadAd(adSlot, requestInfo, new TTSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadSuccess() {
                // The ad is shown only after loading succeeds; until then nothing is placed in the
                // container.
                splashAd.showAd(container);
            }

            // A load failure, like a show failure, serializes the AdError to JSON as the failure
            // message.
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtil.log("TT Gromore SplashAd onAdShowFail(" + adError.code + "--" + adError.message + ")");
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onAdLoadTimeout() {
                failWithMessage("onAdLoadTimeout()");
            }
        }, 3500);
    }

}
