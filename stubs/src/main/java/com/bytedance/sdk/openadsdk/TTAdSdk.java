package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ (Pangle) SDK's TTAdSdk, its start-up entry. The real SDK starts with
 * {@code TTAdSdk.init(context, ttAdConfig)}; this stand-in takes the app id alone:
 * {@link #init(Context, String)}, then isInitSuccess(). Loads made before it report onError.
 */
public final class TTAdSdk {

    private static volatile boolean initSuccess;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Starts the SDK with the app's CSJ app id; an empty id leaves it unstarted. */
    public static void init(Context context, String appId) {
        initSuccess = context != null && appId != null && !appId.isEmpty();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
