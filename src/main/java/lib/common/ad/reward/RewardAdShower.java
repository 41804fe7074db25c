package lib.common.ad.reward;

import android.app.Activity;

import ads.core.slot.AdRequestConfig;
import lib.common.ad.AdHelper;

/** Shows a reward video: loads the config's place, its listener hearing show, close and errors. */
public class RewardAdShower {
    private final AdHelper helper = new AdHelper();

    public void show(Activity activity, AdRequestConfig config) {
        helper.load(activity, config, config.getListener());
    }
}
