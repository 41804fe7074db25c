/*
 * Loads a splash ad through TTAdSdk and shows its splash view in the inherited container. loadAd
 * checks SDK initialization and the container, then requests the ad with a fixed accepted size of
 * 1080 by 1920. onError and onTimeout become failures, and onSplashAdLoad attaches an interaction
 * listener before inserting the view. Shows report success, clicks go to notifyRequest, and both
 * skip and time-over report dismissal. release does nothing because the ad is held only inside the
 * callback.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.icecream.adshell.http.AdBean;

import java.util.HashMap;

import com.common.base.json.JsonUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;
import com.common.base.log.LogUtil;

public class TtSplashAdapter extends AdUnit {

    public TtSplashAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void release() {
    }

    @Override
    public void loadAd(final Activity activity) {
        if (!TTAdSdk.isInitSuccess()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        LogUtil.log("TT SplashAd load : " + sdkPlaceId);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The code and message become a JSON object with keys code and msg, the same shape
                // the native express adapter sends.
                LogUtil.log("TT SplashAd onError code : " + code + " message: " + message);
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("msg", message);
                failWithMessage(JsonUtil.toJson(map));
            }

            @Override
            public void onTimeout() {
                LogUtil.log("TT SplashAd onTimeout");
                failWithMessage("onTimeout()");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.log("TT SplashAd onSplashAdLoad");

                //获取SplashView
                if (ad == null) {
                    failWithMessage("ttSplashAd为null");
                    return;
                }
                View ttSplashView = ad.getSplashView();
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("TT SplashAd onAdClicked");
                        notifyRequest();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("TT SplashAd onAdShow");
                        notifySuccess();
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.log("TT SplashAd onAdSkip");
                        notifyDismiss();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.log("TT SplashAd onAdTimeOver");
                        notifyDismiss();
                    }
                });

                // The view is inserted only while the activity is still live. A null view, a
                // missing container, a null activity or a finishing activity all lead to the
                // failure branch, whose message names only the container and the activity.
                if (ttSplashView != null && container != null && activity != null && !activity.isFinishing()) {
                    container.removeAllViews();
                    container.addView(ttSplashView);
                } else {
                    failWithMessage("mAdContainer或activity为null");
                }

            }
        }, 3500);
    }

}
