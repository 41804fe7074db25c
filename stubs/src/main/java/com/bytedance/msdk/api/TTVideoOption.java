package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore mediation SDK's TTVideoOption: video play options passed with an
 * AdSlot. The stand-in plays no video, so it holds none; make one with
 * {@code new TTVideoOption.Builder().build()}.
 */
public final class TTVideoOption {

    private TTVideoOption() {
    }

    public static final class Builder {

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
