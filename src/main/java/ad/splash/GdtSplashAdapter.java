/*
 * Requests and shows a splash ad through SplashAD and reports through the AdUnit notifications.
 * Presentation counts as success, clicks go to notifyRequest, dismissal goes to notifyDismiss, and
 * no fill is a failure carrying the AdError serialized to JSON. The SplashAD object exists only
 * inside loadAd, so release has nothing to free.
 */
package ad.splash;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import com.common.base.json.JsonUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;
import com.common.base.log.LogUtil;

public class GdtSplashAdapter extends AdUnit {

    public GdtSplashAdapter(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GDT;
    }

    @Override
    public void release() {
    }

    @Override
    public void loadAd(Activity activity) {
        // The initialization check runs before the container check, so an uninitialized
        // GDTADManager is the one reported even when the container is also missing.
        if (!GDTADManager.getInstance().isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }
        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }

        SplashAD splashAD = new SplashAD(activity, sdkPlaceId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.log("TX SplashAd onADDismissed");
                notifyDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.log("TX SplashAd onNoAD : " + adError.getErrorMsg());
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onADPresent() {
                LogUtil.log("TX SplashAd onADPresent");
                notifySuccess();
            }

            @Override
            public void onADClicked() {
                LogUtil.log("TX SplashAd onADClicked");
                notifyRequest();
            }

            // The tick, exposure and loaded callbacks only log; none of them changes the unit's
            // state or notifies anyone.
            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.log("TX SplashAd onADTick");

            }

            @Override
            public void onADExposure() {
                LogUtil.log("TX SplashAd onADExposure");

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.log("TX SplashAd onADLoaded");

            }
        });
        // Fetching and showing happen in one call, so there is no separate step between load and
        // display.
        splashAD.fetchAndShowIn(container);
    }

}
