/*
 * Requests an interstitial from the Ks SDK and shows it as soon as it arrives. loadAd checks SDK
 * initialisation and the activity, parses the slot id as a long and calls loadInterstitial. The
 * load listener keeps the first returned ad in ksAd and passes it to showInterstitial with a play
 * config, which attaches an interaction listener and shows the ad. That listener tracks whether
 * the video played to the end and reports this on close; request and playback errors go out
 * through failWithData as a map with code and msg keys.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import com.icecream.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.sdk.KsSdkHelper;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import com.common.base.log.LogUtil;

public class KsInterstitialAd2 extends AdUnit {

    /**
     * Holds the ad taken from the latest load; showInterstitial reads it and release() clears it.
     */
    private KsInterstitialAd ksAd;
    private String logTag = "KsTableAd";

    public KsInterstitialAd2(AdBean.AdSource source) {
        super(source);
    }


    @Override
    public void release() {
        super.release();
        if (ksAd != null) {
            ksAd = null;
        }
    }

    /**
     * @param posId     posId 插屏广告位id
     * @param mActivity 上下文Activity，使用插屏广告时，请使用Activity，不要使用Application。 使用过程中，请勿传递引用您工程中其他任何Context（如Fragment）
     */
    private void loadInterstitial(long posId, final Activity mActivity) {
        KsScene mAdScene = new KsScene.Builder(posId)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(mAdScene, new KsLoadManager.InterstitialAdListener() {

            /**
             * 请求失败回调
             * @param code 错误码
             * @param msg 错误描述
             */
            @Override
            public void onError(int code, String msg) {
                LogUtil.log( "插屏广告请求失败" + code + msg);
                // The error goes out as a map rather than a string, so the receiver gets the
                // numeric code intact alongside the message.
                Map<String, Object> errorInfo = new HashMap<>();
                errorInfo.put("code", code);
                errorInfo.put("msg", msg);
                failWithData(errorInfo);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtil.log("插屏广告请求填充个数 " + adNumber);
            }

            /**
             * 此回调第一时间通知插屏广告广告数据对象返回
             * @param list
             */
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // Only the first ad in the list is used; a null or empty list is reported as a
                // failure rather than left pending.
                if (list != null && list.size() > 0) {
                    ksAd = list.get(0);
                    LogUtil.log("插屏广告请求成功");
                    // showLandscape is true only when the activity's requested orientation is
                    // exactly SCREEN_ORIENTATION_LANDSCAPE; sensor or reverse landscape values
                    // leave it false.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().
                            videoSoundEnable(true).//设置声音
                            showLandscape(mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).
                            build();
                    showInterstitial(config, mActivity);

                } else {
                    failWithMessage("not null List<KsInterstitialAd> adList");
                }
            }
        });
    }

    /**
     * 当相应插屏广告对象返回后，执行展示过程
     * @param ksAdVideoPlayConfig 视频广告配置项
     * @param mActivity           上下文Activity，使用插屏广告时，请使用Activity，不要使用Application。 使用过程中，请勿传递引用您工程中其他任何Context（如Fragment）
     */
    private void showInterstitial(KsVideoPlayConfig ksAdVideoPlayConfig, Activity mActivity) {
        // Without a stored ad nothing is shown and a failure is reported, so the caller still gets
        // a result.
        if (ksAd != null) {
            ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                // Each shown ad gets its own listener and so starts with this flag false; play end
                // sets it, a skip clears it, and onAdClosed reports its value.
                private boolean videoCompleted = false;

                @Override
                public void onAdClicked() {
                    LogUtil.log("插屏广告点击");
                    notifyRequest();
                }

                @Override
                public void onAdClosed() {
                    LogUtil.log("用户点击插屏关闭按钮");
                    notifyDismissWith(videoCompleted);
                }

                @Override
                public void onAdShow() {
                    LogUtil.log("插屏广告曝光");
                    notifySuccess();
                }

                // Only logs; the dismissal itself is reported from onAdClosed.
                @Override
                public void onPageDismiss() {
                    Log.i(logTag, "插屏广告关闭");
                    LogUtil.log("插屏广告关闭");
                }

                @Override
                public void onSkippedAd() {
                    LogUtil.log("插屏广告播放跳过");
                    videoCompleted = false;
                }

                @Override
                public void onVideoPlayEnd() {
                    videoCompleted = true;
                    LogUtil.log("插屏广告播放完成");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtil.log("插屏广告播放出错");
                    // Uses the same code/msg map as a request error, but msg here holds the SDK's
                    // integer extra value, not text.
                    Map<String, Object> errorInfo = new HashMap<String, Object>();
                    errorInfo.put("code", code);
                    errorInfo.put("msg", extra);
                    failWithData(errorInfo);

                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.log("插屏广告播放开始");
                }
            });
            ksAd.showInterstitialAd(mActivity, ksAdVideoPlayConfig);
        } else {
            LogUtil.log("暂无可用插屏广告，请等待缓存加载或者重新刷新");
            failWithMessage("暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.KS;
    }

    @Override
    public void loadAd(Activity activity) {
        if (!KsSdkHelper.isInitialized()) {
            failWithMessage("快手SDK未初始化");
            return;
        }
        // A finishing activity is rejected up front, because the loaded ad would be shown on it.
        if (activity == null || activity.isFinishing()) {
            failWithMessage("not null activity");
            return;
        }

        // The slot id must be a decimal long; for example, "4000000123" becomes 4000000123L, while
        // any non-numeric id throws NumberFormatException, which is caught and reported. The catch
        // covers every exception thrown synchronously from loadInterstitial, so those are reported
        // the same way.
        try {
            loadInterstitial(Long.parseLong(sdkPlaceId), activity);
        } catch (Exception e) {
            e.printStackTrace();
            failWithMessage("mPlaceId ==> NumberFormatException");
        }
    }

}
