/*
 * Loads one full-screen video ad for the AdUnit's sdkPlaceId and shows it on the same activity
 * once the SDK reports the video cached. loadAd fails at once through failWithMessage when TTAdSdk
 * is not initialised. Otherwise the load callback stores the ad in fullScreenAd and maps its show,
 * bar-click and close events onto notifySuccess, notifyRequest and notifyDismiss. release detaches
 * that listener and drops the ad, after which a late cache callback shows nothing.
 */
package ad.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.icecream.adshell.http.AdBean;

import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

/** CSJ interstitial: a full-screen video ad, shown as soon as it loads. */
public class CsjInterstitialAd extends AdUnit {

    /**
     * Set in the load callback and cleared by release; the cache callback shows the ad only while
     * this is non-null.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public CsjInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void release() {
        if (fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenAd = null;
        }
    }

    @Override
    public void loadAd(Activity activity) {
        if (!TTAdSdk.isInitSuccess()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors reach failWithMessage as code and message joined by a colon: code 5
                // with message timeout gives "5:timeout".
                failWithMessage(code + ":" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        notifySuccess();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        notifyRequest();
                    }

                    @Override
                    public void onAdClose() {
                        notifyDismiss();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            // The ad arrives before its video is cached, so showing waits for this second callback
            // and uses the activity passed to loadAd.
            @Override
            public void onFullScreenVideoCached() {
                if (fullScreenAd != null) {
                    fullScreenAd.showFullScreenVideoAd(activity);
                }
            }
        });
    }
}
