/*
 * Reads an ad slot id from the launching intent and finishes at once when it is missing or empty.
 * Otherwise it gets a native ad loader from the ad manager and builds a request for one ad,
 * square-sized to the screen width in dp minus 40.
 */
package com.dorromex.ad.core.table;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorromex.baselib.base.BaseActivity;

import lib.common.base.util.DisplayUtil;

public class TTYYTableActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String adId = getIntent().getStringExtra("adId");

        if (TextUtils.isEmpty(adId)) {
            finish();
            return;
        }

        // Side length in dp, assuming px2dip converts screen pixels to dp: a screen 360 dp wide
        // gives a 320 by 320 slot.
        int adWidth = DisplayUtil.px2dip(this, DisplayUtil.getScreenWidth(this)) - 40;

        TTAdSdk.getAdManager().createAdNative(this);
        new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setOrientation(1)
                .setExpressViewAcceptedSize(adWidth, adWidth)
                .build();

    }

}
