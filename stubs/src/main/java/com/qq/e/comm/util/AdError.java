package com.qq.e.comm.util;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's AdError: why a load got no ad (the app also writes it
 * out as JSON).
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
