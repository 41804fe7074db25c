package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the GroMore mediation SDK's TTMediationAdSdk, its start-up entry. The real SDK
 * starts with {@code TTMediationAdSdk.initialize(context, ttAdConfig)}; this stand-in takes the
 * app id alone: {@link #initialize(Context, String)}. From then on configLoadSuccess() is true,
 * and the config callbacks registered at that time are told configLoad() (on the main thread).
 * Loads made before it report their failure callback.
 */
public final class TTMediationAdSdk {

    private static volatile boolean configLoaded;
    private static final List<TTSettingConfigCallback> CALLBACKS = new ArrayList<>();

    private TTMediationAdSdk() {
    }

    /** Starts the SDK with the app's GroMore app id; an empty id leaves it unstarted. */
    public static void initialize(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return;
        }
        configLoaded = true;
        AdPlaceholder.post(() -> {
            List<TTSettingConfigCallback> callbacks;
            synchronized (CALLBACKS) {
                callbacks = new ArrayList<>(CALLBACKS);
            }
            for (TTSettingConfigCallback callback : callbacks) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            if (callback != null && !CALLBACKS.contains(callback)) {
                CALLBACKS.add(callback);
            }
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }
}
