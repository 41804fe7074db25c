package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's NativeExpressADView, one loaded template ad. render()
 * draws the placeholder and reports onRenderSuccess, then onADExposure once the view is in a
 * container. Tapping it reports onADClicked; its "×" reports onADClosed. After destroy() nothing
 * more is reported.
 */
public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        if (destroyed) {
            return;
        }
        removeAllViews();
        addView(AdPlaceholder.create(getContext(), Color.rgb(46, 173, 91), false,
                v -> listener.onADClicked(this), v -> {
                    if (!destroyed) {
                        listener.onADClosed(this);
                    }
                }));
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onRenderSuccess(this);
            if (getParent() != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
