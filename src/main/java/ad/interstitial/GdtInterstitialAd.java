/*
 * Loads and shows a unified interstitial through the GDT SDK and bridges its listener to the
 * AdUnit notifications. loadAd refuses to run until the SDK reports itself initialised, then
 * builds the ad with the slot id and starts loading. Receipt triggers show(), and the render
 * result decides between notifySuccess and failWithMessage. Clicks map to notifyRequest and
 * closing maps to notifyDismiss.
 */
package ad.interstitial;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import lib.common.base.util.DisplayUtil;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import com.common.base.json.JsonUtil;

public class GdtInterstitialAd extends AdUnit {

    /**
     * Kept in a field rather than a local so release() can destroy the most recently created ad;
     * each loadAd call replaces it.
     */
    private UnifiedInterstitialAD unifiedAd;

    public GdtInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GDT;
    }

    @Override
    public void release() {
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    public void loadAd(Activity activity) {
        // Checked first so no SDK object is created while the SDK is uninitialised; the caller
        // gets a failure instead.
        if (!GDTADManager.getInstance().isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        DisplayUtil.getScreenWidth(activity);

        unifiedAd = new UnifiedInterstitialAD(activity, sdkPlaceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Shows immediately on receipt; notifySuccess() is reported later from
                // onRenderSuccess, not here.
                unifiedAd.show();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK error object is serialised to JSON so its details travel as the failure
                // message.
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                notifyRequest();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                notifyDismiss();
            }

            @Override
            public void onRenderSuccess() {
                notifySuccess();
            }

            @Override
            public void onRenderFail() {
                failWithMessage("广告加载失败");
            }
        });
        unifiedAd.loadAD();
    }

}
