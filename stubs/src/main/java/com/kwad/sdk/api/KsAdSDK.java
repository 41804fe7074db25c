package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad SDK's KsAdSDK, its start-up entry. The real SDK starts with
 * {@code KsAdSDK.init(context, sdkConfig)}; this stand-in takes the app id alone:
 * {@link #init(Context, String)}, which returns whether it started. Loads made before it report
 * onError.
 */
public final class KsAdSDK {

    private static volatile boolean initialized;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /** Starts the SDK with the app's Kuaishou app id; an empty id leaves it unstarted. */
    public static boolean init(Context context, String appId) {
        initialized = context != null && appId != null && !appId.isEmpty();
        return initialized;
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
