/*
 * Receives load results for a GroMore full-screen video and starts showing it once it is cached.
 * It hands over a FullVideoAdListener built on itself, so both share the owner, the activity and
 * the videoCompleted flag. The plain load event does nothing, display waits for onFullVideoCached,
 * and a load failure goes straight to the owner's reportDataFailure.
 */
package ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

public class FullVideoLoadCallback implements TTFullVideoAdLoadCallback {

    final GroMoreInterstitialAd owner;
    final Activity activity;

    boolean videoCompleted;

    public FullVideoLoadCallback(GroMoreInterstitialAd ad, Activity activity) {
        this.owner = ad;
        this.activity = activity;

        videoCompleted = false;
    }

    @Override
    public void onFullVideoAdLoad() {
    }

    @Override
    public void onFullVideoCached() {

        // The owner's field is read here, so a null means no video ad is set, and that is reported
        // instead of being shown.
        if (owner.fullVideoAd == null) {
            owner.reportMessageFailure("mTTFullVideoAd is null");
            return;
        }

        owner.fullVideoAd.showFullAd(activity, new FullVideoAdListener(this));
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        owner.reportDataFailure(adError);
    }
}
