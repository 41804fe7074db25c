package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's GDTADManager, its 4.x start-up entry:
 * {@code GDTADManager.getInstance().initWith(context, appId)}, then isInitialized(). Loads made
 * before it report the ad's onNoAD.
 */
public final class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private volatile boolean initialized;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK with the app's GDT app id; an empty id leaves it unstarted. */
    public boolean initWith(Context context, String appId) {
        initialized = context != null && appId != null && !appId.isEmpty();
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
