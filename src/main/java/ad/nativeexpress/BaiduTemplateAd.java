/*
 * Loads one Baidu feed ad for sdkPlaceId and shows it in a BaiduTemplateView inside the inherited
 * container. loadAd needs a container before it asks the SDK for ads. The listener then builds the
 * view from the first response, fills the container and reports the ad's size. No-data and error
 * callbacks become failure messages. Tapping the template's close control hides the container and
 * reports a dismissal.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.icecream.adshell.http.AdBean;
import com.dorromex.ad.core.newstemplate.BaiduTemplateView;

import com.common.base.log.LogUtil;
import com.common.base.json.JsonUtil;

import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Baidu Template Ad Loader : 百度平台模板广告
 */
public class BaiduTemplateAd extends AdUnit {
    // 模板广告View
    public BaiduTemplateView templateView;


    public BaiduTemplateAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BAIDU;
    }

    @Override
    public void release() {

    }

    @Override
    public void loadAd(Activity activity) {
        // Checking the container before the SDK call means a missing container fails at once, with
        // no request sent.
        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }
        // A new manager is built on every call, so each loadAd sends its own request for
        // sdkPlaceId.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, sdkPlaceId);

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();

        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // 标记是否已上报过错误，只上报第一次的错误数据
            public boolean reported = false;

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                // Only the first response is used. A null or empty list is reported as a failure
                // instead.
                if (nativeResponseList != null && nativeResponseList.size() > 0) {
                    LogUtil.log("Baidu TemplateAd", "load ad");
                    // Success is reported before the view is built. An exception inside the try
                    // block therefore only prints a stack trace and leaves the load counted as
                    // successful.
                    notifySuccess();

                    try {
                        templateView = new BaiduTemplateView(activity);

                        if (templateView == null) {
                            return;
                        }

                        // The close control hides the whole container through closeTemplate,
                        // rather than removing only the template view.
                        templateView.setOnCloseClickListener(view -> closeTemplate(view));

                        // addView throws IllegalStateException for a view that already has a
                        // parent, so any parent is cleared first.
                        if (templateView.getParent() != null) {
                            ((ViewGroup) templateView.getParent()).removeView(templateView);
                        }

                        //获取信息流Response
                        XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponseList.get(0);
                        templateView.setAdData(xAdNativeResponse);
                        container.setVisibility(View.VISIBLE);
                        // Clearing the container first leaves only one template showing after
                        // repeated loads.
                        container.removeAllViews();
                        container.addView(templateView);
                        // The reported size comes from the container width and height that the ad
                        // response carries, not from the measured view.
                        notifyRender(templateView, buildSizeJson(xAdNativeResponse.getContainerWidth(), xAdNativeResponse.getContainerHeight()));
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }

                } else {
                    LogUtil.log("Baidu TemplateAd", "no ad");
                    failWithMessage("未返回广告数据");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                LogUtil.log("Baidu TemplateAd", "error:" + code + ",code=" + message);
                //请求广告失败，只返回第一次的广告错误数据
                if (!reported) {
                    reported = true;
                    // The error goes out as a JSON object with code and msg keys.
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("code", code);
                    errorMap.put("msg", message);
                    failWithMessage(JsonUtil.toJson(errorMap));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // onNoAd shares the reported flag with onNativeFail, so whichever of the two fires
                // first produces the only failure message.
                LogUtil.log("Baidu TemplateAd", "error:" + code + ",code=" + message);
                //请求广告失败，若已经通过广告接口回调的情况下，只返回第一次的广告错误数据
                if (!reported) {
                    reported = true;
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("code", code);
                    errorMap.put("msg", message);
                    failWithMessage(JsonUtil.toJson(errorMap));
                }
            }

            @Override
            public void onLpClosed() {
            }

            // Hides the container instead of clearing it, so the template view stays attached
            // inside it.
            private void closeTemplate(View view) {
                container.setVisibility(View.GONE);
                notifyDismiss();
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }
        });
    }
}
