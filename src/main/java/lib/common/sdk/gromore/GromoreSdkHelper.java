package lib.common.sdk.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTMediationAdSdk;

/** Starts the GroMore mediation SDK and tells whether it is ready. */
public class GromoreSdkHelper {
    private static boolean initialized;

    public static void init(Context context, String appId) {
        TTMediationAdSdk.initialize(context, appId);
        initialized = !TextUtils.isEmpty(appId);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
