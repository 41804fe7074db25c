/*
 * Loads one template-style native ad through TTAdSdk and places its rendered view into the
 * inherited container. loadAd checks SDK initialization and the container, may pre-size the
 * container, then requests one ad. The load callback stores the first ad in nativeAd, attaches
 * interaction and dislike listeners, and only then calls render. A successful render inserts the
 * view, onAdShow reports success, clicks go to notifyRequest, and a dislike choice hides the
 * container and reports dismissal. release destroys nativeAd and clears it, so calling release
 * again does nothing.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.icecream.adshell.http.AdBean;

import java.util.HashMap;
import java.util.List;

import lib.common.base.util.DisplayUtil;
import com.common.base.json.JsonUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;
import com.common.base.log.LogUtil;

public class TtNativeExpressAdapter extends AdUnit {

    /**
     * Holds the loaded ad from the load callback until release; it is null before a load delivers
     * an ad and after release.
     */
    public TTNativeExpressAd nativeAd;

    public TtNativeExpressAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void loadAd(Activity activity) {
        // Both guards report failure and return before any request is built, so no listener is
        // registered on these paths.
        if (!TTAdSdk.isInitSuccess()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // In auto-play mode the container is pre-sized from width and height, converted from dp to
        // px. The parent check guards the cast, because a LinearLayout child carries
        // LinearLayout.LayoutParams.
        if (autoPlay && container.getParent() != null && container.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            lp.width = DisplayUtil.dp2px(activity, width);
            lp.height = DisplayUtil.dp2px(activity, height);
        }

        // Asks for exactly one ad at the same width and height used for the container, so
        // ads.get(0) below is the only item used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();

        //广告请求
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("TT NewsTemplate onError code:" + code + ", message: " + message);
                // The SDK error code and message are packed into a JSON object with keys code and
                // msg, which becomes the failure message.
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("msg", message);
                failWithMessage(JsonUtil.toJson(map));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as a failure, while a null first element
                // returns without any callback.
                if (ads == null || ads.size() <= 0) {
                    failWithMessage("未拉取到广告列表");
                    return;
                }
                //设置广告交互监听
                nativeAd = ads.get(0);
                if (nativeAd == null) return;
                // These listeners are attached before render() is called at the end of this
                // callback, so the render and show callbacks reach them.
                nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.log("TT NewsTemplate onAdClicked");
                        notifyRequest();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.log("TT NewsTemplate onAdShow");
                        // After the ad shows, auto-play mode sets the container back to
                        // WRAP_CONTENT in both directions. Any exception, such as one from missing
                        // layout params, is swallowed so that success is still reported.
                        if (autoPlay) {
                            try {
                                ViewGroup.LayoutParams lp = container.getLayoutParams();
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                container.setLayoutParams(lp);
                            } catch (Exception ignore) {
                            }
                        }
                        notifySuccess();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.log("TT NewsTemplate onRenderFail");
                        failWithMessage("onRenderFail()");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.log("TT NewsTemplate onRenderSuccess");
                        // notifyRender runs before the view is attached, so it fires even if
                        // attaching throws.
                        notifyRender(view, "");
                        try {
                            // An Android View can have only one parent, so the rendered view is
                            // detached from any earlier parent first. Without this, addView would
                            // throw IllegalStateException.
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeAllViews();
                            }
                            if (container != null) {
                                container.setVisibility(View.VISIBLE);
                                container.removeAllViews();
                                container.addView(view);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //dislike设置
                nativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                        notifyDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                //render SDK 渲染
                nativeAd.render();
            }
        });
    }
}
