package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore mediation SDK's AdError: why a load or a show failed (the app reads
 * its public fields and writes it out as JSON).
 */
public class AdError {

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
