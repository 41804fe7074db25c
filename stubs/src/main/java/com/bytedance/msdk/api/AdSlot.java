package com.bytedance.msdk.api;

import android.widget.FrameLayout;

/**
 * Stand-in for the GroMore mediation SDK's AdSlot: what a load asks for. The stand-in fills the
 * same single placeholder whatever it asks, so nothing is kept.
 */
public final class AdSlot {

    private AdSlot() {
    }

    public static class Builder {

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
