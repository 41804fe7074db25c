package lib.common.ad;

import android.app.Activity;

import ads.core.AdLoader;
import ads.core.AdManager;
import ads.core.slot.AdListener;
import ads.core.slot.AdRequestConfig;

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

    public void release() {
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
