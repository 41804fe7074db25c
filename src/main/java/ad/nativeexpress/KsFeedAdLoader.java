/*
 * Loads one feed ad through KsAdSDK for a numeric place id and puts its view in the inherited
 * container. loadAd checks SDK initialisation and can size the container for autoPlay. It then
 * parses sdkPlaceId and calls loadFeedAd, which requests one ad and attaches the first result's
 * view at wrap-content size. SDK errors, empty results, a null container and a null view become
 * failure messages. Shows report success and clicks go through notifyRequest.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.icecream.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import lib.common.sdk.KsSdkHelper;
import lib.common.base.util.DisplayUtil;
import com.common.base.log.LogUtil;
import com.common.base.json.JsonUtil;

import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsFeedAdLoader extends AdUnit {

    public KsFeedAdLoader(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.KS;
    }


    /**
     * placePosId must already be parsed to a long. width and height are passed to the scene
     * unconverted.
     */
    public final void loadFeedAd(long placePosId, int width, int height, Activity activity) {
        KsScene.Builder feedSceneBuilder = new KsScene.Builder(placePosId).adNum(1);
        // Size is set only when height is positive. For example, width 300 with height 0 leaves
        // both width and height unset on the scene.
        if (height > 0) {
            feedSceneBuilder.height(height);
            feedSceneBuilder.width(width);
        }

        KsAdSDK.getLoadManager().loadConfigFeedAd(feedSceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.log("快手信息流onError", code + "---" + msg);
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("code", code);
                // A null msg becomes an empty string, so the msg value is never null.
                errorMap.put("msg", msg == null ? "" : msg);
                failWithMessage(JsonUtil.toJson(errorMap));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtil.log("快手信息流onFeedAdLoad", list + "---");
                // The container is checked here because loadAd does not require one. A null
                // container is reported the same way as empty data.
                if (list != null && list.size() > 0 && container != null) {
                    KsFeedAd ksFeedAd = list.get(0);
                    // Only the first ad is used. Clicks are reported through notifyRequest and
                    // impressions through notifySuccess.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            notifyRequest();
                        }

                        @Override
                        public void onAdShow() {
                            notifySuccess();
                        }

                        @Override
                        public void onDislikeClicked() {

                        }
                    });
                    View feedView = ksFeedAd.getFeedView(activity);
                    if (feedView != null) {
                        // The SDK's own params are only logged, then replaced below.
                        if (feedView.getLayoutParams() != null) {
                            LogUtil.log("快手信息流", feedView.getLayoutParams().height + "==");
                        }
                        // The SDK's params are replaced with wrap content in both directions
                        // before the view is added.
                        feedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Clearing first keeps a single feed view in the container across loads.
                        container.removeAllViews();
                        container.addView(feedView);
                    } else {
                        failWithMessage("view not null");
                    }

                } else {
                    failWithMessage("数据为空");
                }
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void loadAd(Activity activity) {
        // The initialisation check runs first, so an uninitialised SDK fails before the container
        // or sdkPlaceId is touched.
        if (!KsSdkHelper.isInitialized()) {
            // 未初始化，无法加载广告
            failWithMessage("快手SDK未初始化");
            return;
        }


        // With autoPlay and a LinearLayout parent, the container's existing params are changed in
        // place to width × height converted from dp to px. Other parents are left alone.
        if (autoPlay && container != null) {
            if (container.getParent() != null) {
                if (container.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
                    lp.width = DisplayUtil.dp2px(activity, width);
                    lp.height = DisplayUtil.dp2px(activity, height);
                }
            }
        }

        try {
            // A non-numeric or null sdkPlaceId makes Long.parseLong throw NumberFormatException.
            // Any other exception thrown while starting the request is caught too and reported
            // with the same message.
            loadFeedAd(Long.parseLong(sdkPlaceId), width, height, activity);
        } catch (Exception e) {
            e.printStackTrace();
            failWithMessage("mPlaceId ==> NumberFormatException");
        }
    }
}
