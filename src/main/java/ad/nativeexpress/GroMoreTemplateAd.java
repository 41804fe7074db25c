/*
 * Loads one GroMore template ad for sdkPlaceId and shows its express view in the inherited
 * container. loadAd checks SDK initialisation and the container, then drops any earlier config
 * callback. loadAdWhenConfigReady then either requests at once, when the mediation config is
 * loaded, or registers a callback that requests once the config arrives. requestAd can resize the
 * container for autoPlay and builds the slot. It adds the first ad's view to the container and
 * renders it, reporting shows as success and clicks through notifyRequest. release destroys
 * unifiedAd and unregisters configCallback.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.icecream.adshell.http.AdBean;

import lib.common.sdk.gromore.GromoreSdkHelper;
import lib.common.base.util.DisplayUtil;
import com.common.base.log.LogUtil;
import com.common.base.json.JsonUtil;

import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import java.util.List;

/**
 * GroMore Template Ad Loader : 全量化聚合模板广告
 */
public class GroMoreTemplateAd extends AdUnit {
    /**
     * Replaced on every requestAd, so release destroys only the newest instance.
     */
    public TTUnifiedNativeAd unifiedAd;
    /**
     * Cached by getConfigCallback so that the same instance can be registered and later
     * unregistered. It is null when no callback is held.
     */
    public TTSettingConfigCallback configCallback;

    public GroMoreTemplateAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.gromore;
    }

    @Override
    public void release() {
        if (unifiedAd != null) {
            unifiedAd.destroy();
            // Nulling after destroy means a second release call does not destroy the same instance
            // again.
            unifiedAd = null;
        }

        if (configCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(configCallback);
            configCallback = null;
        }
    }

    @Override
    public void loadAd(Activity activity) {
        LogUtil.log("TT NewsTemplate onError:", "onLoadAd");
        //未初始化，无法加载广告
        if (!GromoreSdkHelper.isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }
        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }

        //注销之前注册的config回调
        if (configCallback != null) {
            // Clearing the field also makes getConfigCallback build a fresh callback bound to this
            // activity, instead of reusing one that holds an earlier activity.
            TTMediationAdSdk.unregisterConfigCallback(configCallback);
            configCallback = null;
        }
        loadAdWhenConfigReady(activity);
    }



    /**
     * 加载广告，此时config配置 不一定存在
     */
    public final void loadAdWhenConfigReady(Activity activity) {
        //SDK初始化本地成功并且动态配置存在，如果config不存在就会主动请求，展示广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e("TTGroMoreTemplateAd", "load ad 当前config配置存在，直接加载广告");
            requestAd(activity);
        } else {
            //注册config监听器
            Log.e("TTGroMoreTemplateAd", "load ad 当前config配置不存在，正在请求config配置....");
            // When this path is taken, the ad is requested later from configLoad through
            // loadAdFromConfig, not during this call.
            TTMediationAdSdk.registerConfigCallback(getConfigCallback(activity));
        }
    }

    private void loadAdFromConfig(Activity activity) {
        // Runs when the config arrives and follows the same request path as the direct case.
        Log.e("TTGroMoreTemplateAd", "load ad 在config 回调中加载广告");
        requestAd(activity);
    }

    /**
     * 请求模板广告
     */
    public final void requestAd(final Activity activity) {
        FrameLayout.LayoutParams frameLayoutParams = null;
        // With autoPlay and a LinearLayout or FrameLayout parent, the container's existing params
        // are set in place to width × height converted from dp to px. The same px size, centred,
        // becomes the logo params. Any other parent, or autoPlay off, leaves frameLayoutParams
        // null.
        if (autoPlay) {
            if (container.getParent() != null) {
                if (container.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
                    lp.width = DisplayUtil.dp2px(activity, width);
                    lp.height = DisplayUtil.dp2px(activity, height);

                    frameLayoutParams = new FrameLayout.LayoutParams(
                            lp.width, lp.height, Gravity.CENTER);

                } else if (container.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
                    lp.width = DisplayUtil.dp2px(activity, width);
                    lp.height = DisplayUtil.dp2px(activity, height);
                    frameLayoutParams = new FrameLayout.LayoutParams(
                            lp.width, lp.height, Gravity.CENTER);
                }
            }
        }

        unifiedAd = new TTUnifiedNativeAd(activity, sdkPlaceId);
        // 未按容器计算时使用默认的logo位置参数
        if (frameLayoutParams == null) {
            // The fallback logo box is 40 × 13 dp, pinned to the top centre.
            frameLayoutParams = new FrameLayout.LayoutParams(DisplayUtil.dp2px(activity, 40), DisplayUtil.dp2px(activity, 13),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        // One ad is requested, which matches ads.get(0) in onAdLoaded.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)//模板广告需要设置期望个性化模板广告的大小,单位dp
                .setImageAdSize(width, height)
                .setAdCount(1)
                .setGdtNativeAdLogoParams(frameLayoutParams)
                .setDownloadType(1)
                .build();

        unifiedAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // A null or empty list is reported as a failure.
                if (ads != null && !ads.isEmpty()) {
                    final TTNativeAd mTTNativeAd = ads.get(0);

                    // The listener is attached before render() is called, so the show and click
                    // callbacks go to this unit.
                    mTTNativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            notifyRequest();
                        }


                        @Override
                        public void onAdShow() {
                            notifySuccess();
                        }
                    });

                    //调用getExpressView()就可以得到view 进行展示
                    final View templateView = mTTNativeAd.getExpressView();
                    // A null express view skips the container update, but render() is still called
                    // below.
                    if (templateView != null) {
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        // With autoPlay, the container switches to wrap content after loadAd fixed
                        // its size, so it wraps the ad view. Any exception, such as null layout
                        // params, is swallowed.
                        if (autoPlay) {
                            try {
                                ViewGroup.LayoutParams lp = container.getLayoutParams();
                                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                container.setLayoutParams(lp);
                            } catch (Exception e) {
                            }
                        }
                        container.addView(templateView);
                    }

                    // Rendering starts only after the view has been added to the container.
                    mTTNativeAd.render();

                } else {
                    LogUtil.log("TT NewsTemplate onError:", "mTTNativeAd == null");
                    failWithMessage("未拉取到广告列表");
                }
            }

            @Override
            public void onAdLoadedFial(AdError error) {
                // The code and message are logged. The whole error object is serialised as the
                // failure message.
                LogUtil.log("TT NewsTemplate onError:", "code:" + error.code + ", message: " + error.message);
                failWithMessage(JsonUtil.toJson(error));
            }
        });
    }


    /**
     * 获取config加载回调，回调中加载广告
     *
     * @param activity 顶层activity
     * @return 配置监听器
     */
    public final TTSettingConfigCallback getConfigCallback(final Activity activity) {
        // Returning the cached instance means repeated registrations use one callback, which
        // release and loadAd can unregister.
        if (configCallback != null) {
            return configCallback;
        }
        // The assignment inside the return both caches the new callback and hands it back.
        return configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAdFromConfig(activity);
            }
        };
    }
}
