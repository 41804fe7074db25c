package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore mediation SDK's TTSettingConfigCallback: told when the mediation config
 * has loaded (see TTMediationAdSdk).
 */
public interface TTSettingConfigCallback {

    void configLoad();
}
