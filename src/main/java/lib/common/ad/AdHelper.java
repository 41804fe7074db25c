package lib.common.ad;

import android.app.Activity;
import android.view.ViewGroup;

import ads.core.AdLoader;
import ads.core.AdManager;
import ads.core.slot.AdListener;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.EmptyAdListener;

/** Loads one ad place for a screen through the loader AdManager provides, and releases it. */
public class AdHelper {
    private AdLoader loader;

    public void load(Activity activity, AdRequestConfig config, AdListener listener) {
        release();
        loader = AdManager.getInstance().getLoader();
        if (loader != null) {
            loader.load(activity, config, listener);
        }
    }

    /** Loads a template place into the config's container; a failed or closed ad leaves it empty. */
    public void loadTemplate(Activity activity, AdRequestConfig config) {
        ViewGroup container = config.getContainer();
        load(activity, config, new EmptyAdListener() {
            @Override
            public void onSuccess(AdPlatform platform) {
            }

            @Override
            public void onFail(AdPlatform platform, String code, String msg, String adSource, boolean isCallback) {
                container.removeAllViews();
            }

            @Override
            public void onDismiss(AdPlatform platform, boolean click) {
                container.removeAllViews();
            }
        });
    }

    public void release() {
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
