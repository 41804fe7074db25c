package lib.common.support.analytics;

import com.common.base.log.LogUtil;

/** Records the app's analytics events (event ids in EventKey). */
public class Analytics {

    public static void onEvent(String eventId) {
        LogUtil.log("Analytics", eventId);
    }
}
