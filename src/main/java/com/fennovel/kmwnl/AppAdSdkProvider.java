/*
 * Gives the ad layer a loader that maps a place's type string to a slot-loader factory, and starts
 * each ad SDK with the app id that AdService holds for it.
 */
package com.fennovel.kmwnl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;

import ad.config.AdService;
import ad.interstitial.InterstitialAdFactory;
import ad.nativeexpress.AdLoaderFactory;
import ad.splash.AdAdapterFactory;
import ads.core.AdLoader;
import ads.core.AdSdkProvider;
import ads.core.slot.AdSlotLoader;
import lib.common.sdk.KsSdkHelper;
import lib.common.sdk.gromore.GromoreSdkHelper;

/** The app's ad provider: a place's type picks its slot loader; init starts the ad SDKs. */
public class AppAdSdkProvider implements AdSdkProvider {

    @Override
    public AdLoader createLoader() {
        return new AdLoader() {
            @Override
            public AdSlotLoader createAdapter(@NonNull String type) {
                // The match is an exact, case-sensitive string comparison; any other type yields
                // null, which the caller must handle.
                switch (type) {
                    case "splash":
                        return new AdAdapterFactory();
                    case "interstitial":
                        return new InterstitialAdFactory();
                    case "template":
                        return new AdLoaderFactory();
                    default:
                        return null;
                }
            }
        };
    }

    @Override
    public void init(Context context) {
        // Each id is read when init runs, so the SDKs get whatever values AdService's config holds
        // at that moment.
        AdService service = AdService.getInstance();
        BDAdConfig.init(context, service.getBaiduAppId());
        GDTADManager.getInstance().initWith(context, service.getGdtAppId());
        TTAdSdk.init(context, service.getCsjAppId());
        GromoreSdkHelper.init(context, service.getGromoreAppId());
        KsSdkHelper.init(context, service.getKsAppId());
    }
}
