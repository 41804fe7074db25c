/*
 * Relays playback events of a shown full-screen video to the owning GroMoreInterstitialAd,
 * reaching it through the load callback this listener was built from. It shares that callback's
 * videoCompleted flag: onVideoComplete sets it, onSkippedVideo clears it, and onFullVideoAdClosed
 * passes its current value to reportDismiss. Closing after a full play therefore reports true, and
 * closing after a skip reports false.
 */
package ad.interstitial;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;

public class FullVideoAdListener implements TTFullVideoAdListener {

    final FullVideoLoadCallback loadCallback;

    public FullVideoAdListener(FullVideoLoadCallback cb) {
        loadCallback = cb;
    }

    @Override
    public void onFullVideoAdShow() {
        loadCallback.owner.reportShow();
    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        loadCallback.owner.reportDataFailure(adError);
    }

    @Override
    public void onVideoComplete() {
        loadCallback.videoCompleted = true;
    }

    @Override
    public void onFullVideoAdClosed() {
        loadCallback.owner.reportDismiss(loadCallback.videoCompleted);
    }

    @Override
    public void onFullVideoAdClick() {
        loadCallback.owner.reportClick();
    }

    @Override
    public void onVideoError() {
        loadCallback.owner.reportMessageFailure("onVideoError()");
    }

    @Override
    public void onSkippedVideo() {
        loadCallback.videoCompleted = false;
        loadCallback.owner.reportSkip();
    }

}
