/*
 * Loads a splash ad through KsAdSDK and shows its view in the inherited container. loadAd checks
 * SDK initialization, parses the place id as a long and hands off to loadSplashScreenAd, which
 * builds the scene and requests the ad. The load callback passes the ad to showSplashAdView, which
 * creates its view with an interaction listener and swaps it into the container. Errors from the
 * request and from showing are reported through failWithData as a map with code and msg keys.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.icecream.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.HashMap;

import lib.common.sdk.KsSdkHelper;
import com.common.base.log.LogUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

public class KsSplashAdapter extends AdUnit {

    public KsSplashAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.KS;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void loadAd(Activity activity) {
        if (!KsSdkHelper.isInitialized()) {
            failWithMessage("快手SDK未初始化");
            return;
        }
        // Long.parseLong throws NumberFormatException for a non-numeric sdkPlaceId such as "abc".
        // The broad catch also covers anything thrown synchronously while building or starting the
        // request, but reports the same message in every case.
        try {
            loadSplashScreenAd(activity, Long.parseLong(sdkPlaceId));
        } catch (Exception e) {
            e.printStackTrace();
            failWithMessage("mPlaceId ==> NumberFormatException");
        }
    }


    /**
     * 开屏
     *
     * @param activity 上下文
     * @param posID    代码位ID
     */
    public final void loadSplashScreenAd(final Activity activity, long posID) {
        KsScene.Builder sceneBuilder = new KsScene.Builder(posID).needShowMiniWindow(false);
        // Size is passed only when height is positive; with a height of 0 the scene is built with
        // neither height nor width, even if width is set.
        if (height > 0) {
            sceneBuilder.height(height).width(width);
        }
        KsScene scene = sceneBuilder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("code", errorCode);
                data.put("msg", msg);
                failWithData(data);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtil.log("开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                // The activity captured by loadSplashScreenAd is reused here to create the ad
                // view.
                showSplashAdView(ksSplashScreenAd, activity);
            }
        });
    }


    public final void showSplashAdView(@NonNull KsSplashScreenAd ksSplashScreenAd, Activity activity) {
        View adView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyRequest();
            }

            @Override
            public void onAdShowStart() {
                notifySuccess();
            }

            // onAdShowEnd reports dismissal with true and onSkippedAd with false, so receivers can
            // tell a finished ad from a skipped one.
            @Override
            public void onAdShowEnd() {
                notifyDismissWith(true);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("code", code);
                data.put("msg", extra);
                failWithData(data);
            }

            @Override
            public void onSkippedAd() {
                notifyDismissWith(false);
            }

            //以下回调是downloadTip弹窗变化时的回调
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // The view is swapped in only when both the view and the container exist; otherwise the
        // unit fails with no view attached.
        if (adView != null && container != null) {
            container.removeAllViews();
            container.addView(adView);
        } else {
            failWithMessage("not null adView or mAdContainer");
        }
    }


}
