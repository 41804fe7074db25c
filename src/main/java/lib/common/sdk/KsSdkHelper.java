package lib.common.sdk;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

/** Starts the Kuaishou ad SDK and tells whether it is ready. */
public class KsSdkHelper {
    private static boolean initialized;

    public static void init(Context context, String appId) {
        initialized = KsAdSDK.init(context, appId);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
