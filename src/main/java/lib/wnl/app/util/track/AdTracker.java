package lib.wnl.app.util.track;

import com.common.base.log.LogUtil;

import ads.core.slot.AdPlatform;

/** Ad statistics: records what happened to an ad of a platform. */
public class AdTracker {
    public static final AdTracker instance = new AdTracker();

    public void track(AdPlatform platform, TrackEvent event) {
        track(platform, event, null);
    }

    public void track(AdPlatform platform, TrackEvent event, Object detail) {
        LogUtil.log("AdTracker", platform + " " + event + (detail == null ? "" : " " + detail));
    }
}
