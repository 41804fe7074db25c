package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's ADSize: the size asked of a NativeExpressAD, in dp.
 * The stand-in's placeholder takes the container's width whatever is asked.
 */
public final class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
