package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's UnifiedInterstitialAD. loadAD reports onNoAD before
 * GDTADManager.initWith or with an empty or non-numeric id; otherwise onADReceive. show() then
 * shows the placeholder in a dialog and reports onRenderSuccess, onADOpened and onADExposure;
 * tapping it reports onADClicked, and its "×" closes it and reports onADClosed.
 */
public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean received;
    private Dialog dialog;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        int error = AdPlaceholder.check(GDTADManager.getInstance().isInitialized(), posId);
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != 0) {
                listener.onNoAD(new AdError(error, AdPlaceholder.message(error)));
            } else {
                received = true;
                listener.onADReceive();
            }
        });
    }

    public void show() {
        if (!received || dialog != null || destroyed) {
            return;
        }
        dialog = AdPlaceholder.showDialog(activity, AdPlaceholder.create(activity, Color.rgb(46, 173, 91),
                true, v -> listener.onADClicked(), v -> {
                    dialog.dismiss();
                    listener.onADClosed();
                }));
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onRenderSuccess();
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
