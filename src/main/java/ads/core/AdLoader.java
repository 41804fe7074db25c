/*
 * Resolves an ad placement for a request and hands it to a slot loader that is created lazily.
 * load uses the AdPlace carried in the request config when there is one, and otherwise looks up
 * the place id through AdService. When neither yields a place, it reports onFail with the NULL
 * platform. The slot loader comes from the subclass's createAdapter, keyed by the place type or by
 * "template" for loadTemplate, and is reused on later calls until release cancels it and drops it.
 */
package ads.core;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdService;
import ads.core.slot.AdListener;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdSlotLoader;

import com.icecream.adshell.http.AdBean;

import java.util.List;

/**
 * 广告加载器顶层设计
 */
public abstract class AdLoader {

    /**
     * 加载器
     */
    public AdSlotLoader adapter;

    /**
     * 释放
     */
    public void release() {
        // Cancelling first stops the current waterfall before the reference is cleared, so the
        // next load builds a fresh slot loader.
        if (adapter != null) {
            adapter.cancel();
            adapter = null;
        }
    }

    /**
     * 加载广告
     */
    public void load(Activity mActivity, @NonNull AdRequestConfig requestConfig, @Nullable AdListener listener) {
        // A missing or finishing activity ends the call silently, with no listener callback.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (requestConfig == null) {
            return;
        }

        AdBean.AdPlace place = requestConfig.getAdPlace();
        if (place == null) {
            //没有直接传进来配置广告位置
            String placeId = requestConfig.getPlaceId();
            place = AdService.getInstance().getAdPlace(placeId);

            if (place == null) {
                if (listener != null) {
                    listener.onFail(AdPlatform.NULL, "", "", "", true);
                }
                return;
            }
        }

        // The loader is only created when absent, so a later load whose place has a different type
        // still reuses the first loader.
        if (adapter == null) {
            adapter = createAdapter(place.getType());
        }

        if (adapter != null) {
            adapter.load(mActivity, requestConfig, place.getAdList(), listener);
        }
    }

    /**
     * 模版加载
     */
    public void loadTemplate(Activity mActivity,
                             @NonNull AdRequestConfig requestConfig,
                             @NonNull List<AdBean.AdSource> adList,
                             @Nullable AdListener listener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (requestConfig == null) {
            return;
        }
        if (adapter == null) {
            adapter = createAdapter("template");
        }

        if (adapter != null) {
            adapter.load(mActivity, requestConfig, adList, listener);
        }
    }

    /**
     * 创建一个广告加载器（广告位级别）
     *
     * @param type 广告类型
     */
    public abstract AdSlotLoader createAdapter(@NonNull String type);
}
