package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu Mobads SDK's RequestParameters: the request options of a splash or feed
 * load. The stand-in fills the same placeholder whatever they say, so nothing is kept.
 */
public final class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
