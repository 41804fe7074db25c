package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for the GroMore mediation SDK's PangleNetworkRequestInfo: the CSJ (Pangle) app id and
 * code id a splash load falls back to. The stand-in never falls back, so it only carries them.
 */
public class PangleNetworkRequestInfo {

    private final String appId;
    private final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }
}
