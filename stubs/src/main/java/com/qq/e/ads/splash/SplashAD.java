package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's SplashAD. fetchAndShowIn reports onNoAD before
 * GDTADManager.initWith or with an empty or non-numeric id; otherwise it reports onADLoaded, adds
 * a placeholder to the container, reports onADPresent and onADExposure, then onADTick each second
 * and onADDismissed when the countdown ends or "×" (skip) is tapped. Tapping the placeholder
 * reports onADClicked.
 */
public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = AdPlaceholder.mainHandler();
    private long remaining = AdPlaceholder.COUNTDOWN_MILLIS;
    private boolean finished;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        int error = AdPlaceholder.check(GDTADManager.getInstance().isInitialized(), posId);
        handler.post(() -> {
            if (error != 0) {
                finished = true;
                listener.onNoAD(new AdError(error, AdPlaceholder.message(error)));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            container.removeAllViews();
            container.addView(AdPlaceholder.create(context, Color.rgb(46, 173, 91), true,
                    v -> listener.onADClicked(), v -> dismiss()));
            listener.onADPresent();
            listener.onADExposure();
            tick();
        });
    }

    private void tick() {
        if (finished) {
            return;
        }
        if (remaining <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(remaining);
        remaining -= 1000;
        handler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        if (!finished) {
            finished = true;
            handler.removeCallbacksAndMessages(null);
            listener.onADDismissed();
        }
    }
}
