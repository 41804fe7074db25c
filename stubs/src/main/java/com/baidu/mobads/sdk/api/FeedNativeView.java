package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/**
 * Stand-in for the Baidu Mobads SDK's FeedNativeView, the view that draws a feed ad's template.
 * setAdData puts the placeholder in it; taps are left to the view's own click listener (the
 * caller's, which calls handleClick), and closing is the caller's.
 */
public class FeedNativeView extends FrameLayout {

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(AdPlaceholder.create(getContext(), Color.rgb(47, 111, 235), false, null, null));
    }
}
