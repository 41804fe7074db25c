/*
 * Loads and shows one interstitial through the SDK's InterstitialAd and turns its callbacks into
 * AdUnit notifications. loadAd creates the ad, attaches the listener and then starts the load. The
 * listener shows the ad as soon as it is ready, so a single call covers both fetch and display.
 * Presentation is reported as success, a click through notifyRequest(), closing through
 * notifyDismiss(), and any SDK failure through failWithMessage().
 */
package ad.interstitial;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.icecream.adshell.http.AdBean;

import lib.common.base.util.DisplayUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import com.common.base.log.LogUtil;

/**
 * 百度插屏广告
 */
public class BaiduInterstitialAd extends AdUnit {


    public BaiduInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BAIDU;
    }

    @Override
    public void release() {

    }


    /**
     * The ad object is a local captured by the listener and no field keeps it, so release() has no
     * reference to destroy.
     */
    @Override
    public void loadAd(final Activity activity) {
        DisplayUtil.getScreenWidth(activity);

        // 创建插屏广告对象，传入广告位ID
        final InterstitialAd interstitialAd = new InterstitialAd(activity, sdkPlaceId);

        //  设置IntersititialAd广告对象必须要使用的监听器
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.log("BaiduTable", "onAdReady");
                if (interstitialAd != null && interstitialAd.isAdReady()) {//展示插屏广告
                    interstitialAd.showAd(activity);
                }
            }

            @Override
            public void onAdPresent() {
                LogUtil.log("BaiduTable", "onAdPresent");
                // Success is reported on presentation, not on the ready callback, so an ad that
                // loads but never appears sends no notifySuccess().
                notifySuccess();
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                LogUtil.log("BaiduTable", "onAdClick");
                notifyRequest();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.log("BaiduTable", "onAdDismissed");
                notifyDismiss();
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.log("BaiduTable", "onAdFailed" + msg);
                failWithMessage(msg);
            }

        });
        interstitialAd.loadAd();
        LogUtil.log("BaiduTable", "onLoadAd");
    }

}
