/*
 * Shows a splash ad through the SplashAd class inside the inherited container and maps its
 * callbacks onto the AdUnit notifications. loadAd destroys any earlier ad, builds the listener,
 * then creates the new ad and shows it in one call. Success is reported when the ad is presented,
 * not when it loads. release destroys the held SplashAd and clears the field.
 */
package ad.splash;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.icecream.adshell.http.AdBean;

import com.common.base.log.LogUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

public class BaiduSplashAdapter extends AdUnit {

    public SplashAd splashAd;

    public BaiduSplashAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BAIDU;
    }

    @Override
    public void release() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void loadAd(final Activity activity) {
        // Without a container there is nothing to show into, so failure is reported before any SDK
        // object is created.
        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }

        // The request size is fixed at 1080 wide by 1920 high rather than taken from the unit's
        // width and height fields.
        final RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(1920)
                .setWidth(1080)
                .build();

        // Destroys any SplashAd left by an earlier load before the field is overwritten below.
        release();
        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                LogUtil.log("BaiduSplash", "onADLoaded");
            }

            @Override
            public void onAdPresent() {
                LogUtil.log("BaiduSplash", "onAdPresent");
                notifySuccess();
            }

            @Override
            public void onAdClick() {
                LogUtil.log("BaiduSplash", "onAdClick");
                notifyRequest();
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.log("BaiduSplash", "onAdFailed");
                failWithMessage(reason);
            }

            @Override
            public void onAdDismissed() {
                LogUtil.log("BaiduSplash", "onAdDismissed");
                notifyDismiss();
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page reports dismissal just as onAdDismissed does.
                LogUtil.log("BaiduSplash", "lp页面关闭");
                notifyDismiss();
            }
        };
        splashAd = new SplashAd(activity, sdkPlaceId, requestParameters, listener);
        splashAd.loadAndShow(container);
    }

}
