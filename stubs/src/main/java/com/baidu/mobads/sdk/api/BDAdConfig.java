package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu Mobads SDK's BDAdConfig, its start-up entry. The real SDK starts with
 * {@code new BDAdConfig.Builder().setAppsid(id).build(context).init()}; this stand-in keeps one
 * static call, {@link #init(Context, String)}. Loads made before it report the ad's failure
 * callback.
 */
public final class BDAdConfig {

    private static volatile boolean initialized;

    private BDAdConfig() {
    }

    /** Starts the SDK with the app's Baidu appsid; an empty appsid leaves it unstarted. */
    public static void init(Context context, String appsid) {
        initialized = context != null && appsid != null && !appsid.isEmpty();
    }

    static boolean isInitialized() {
        return initialized;
    }
}
