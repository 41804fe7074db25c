/*
 * Tries ad units one after another until one succeeds or the list runs out. start copies the
 * units, resets the index and calls loadNext, which loads the next unit through a wrapper
 * listener. A failure with isCallback true while units remain starts the following unit; otherwise
 * the failure is final. Failed sources gathered by collectAdSource reach the listener as one JSON
 * list on the final failure, and reportResult passes every unit's request record to the result
 * callback.
 */
package ads.core.slot;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.icecream.adshell.ADRequestData;

import com.common.base.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告瀑布流
 */
public class AdWaterfall {

    /**
     * 瀑布流回调
     */
    public interface ResultCallback {
        void onResult(boolean success, List<ADRequestData> adRequestInfo, String errorInfo);
    }

    /**
     * 结果回调
     */
    public ResultCallback callback;
    /**
     * 广告集合
     */
    public List<AdUnit> units;
    /**
     * 当前单元索引
     */
    public int index;
    /**
     * 还有单元
     */
    public boolean hasMore = false;
    /**
     * Sources from failed attempts; created on first use and dropped after the last call.
     */
    public ArrayList<String> adSourceList;

    /**
     * 保存广告渠道，最后一次时返回全部渠道的JSON
     */
    public final String collectAdSource(String adSource, int adSize, boolean last) {
        try {
            if (adSourceList == null) {
                if (adSize > 0) {
                    adSourceList = new ArrayList<>(adSize);
                } else {
                    adSourceList = new ArrayList<>();
                }
            }
            adSourceList.add(adSource);
            if (last) {
                adSource = JsonUtil.toJson(adSourceList);
                adSourceList.clear();
                adSourceList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            adSource = "";
        }

        return adSource;
    }

    /**
     * Releases every unit but keeps the list and the index.
     */
    public void destroy() {
        if (units != null) {
            for (AdUnit unit : units) {
                if (unit != null) {
                    unit.release();
                }
            }
        }
    }

    /**
     * 加载下一个广告
     */
    public final void loadNext(Activity mActivity, @NonNull AdRequestConfig requestConfig, @Nullable AdListener listener) {
        // An empty list, or an index past the end, fails with the NULL platform and reports
        // failure.
        if (units == null || units.size() == 0 || index >= units.size()) {
            //无广告可加载
            if (listener != null) {
                listener.onFail(AdPlatform.NULL, "", "", "", true);
            }
            //上报
            reportResult(false);
            return;
        }

        AdUnit unit = units.get(index);
        index++;

        // With 3 units, hasMore is true while the first and second units load and false for the
        // third.
        if (index < units.size()) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        unit.load(mActivity, requestConfig, new EmptyAdListener() {
            @Override
            public void onRequest(AdPlatform platform) {
                if (listener != null) {
                    listener.onRequest(platform);
                }
            }

            @Override
            public void onFail(AdPlatform platform, String code, String msg, @Nullable String adSource, boolean isCallback) {
                //有更多广告 并且 回调
                if (hasMore && isCallback) {
                    //后续广告
                    collectAdSource(adSource, units.size(), false);
                    // Intermediate failures never reach the outer listener's onFail; only the
                    // final one does.
                    loadNext(mActivity, requestConfig, listener);
                } else {
                    //最终广告
                    if (listener != null) {
                        adSource = collectAdSource(adSource, units.size(), true);
                        listener.onFail(platform, code, msg, adSource, isCallback);
                    }
                    reportResult(false);
                }
            }

            @Override
            public void onSuccess(AdPlatform platform) {
                if (listener != null) {
                    listener.onSuccess(platform);
                }
                // Success ends the run, and no later unit is loaded.
                reportResult(true);
            }

            @Override
            public void onDismiss(AdPlatform platform, boolean click) {
                if (listener != null) {
                    listener.onDismiss(platform, click);
                }
            }

            @Override
            public void onRender(View adView, AdPlatform platform, String jsonStr) {
                super.onRender(adView, platform, jsonStr);
                if (listener != null) {
                    listener.onRender(adView, platform, jsonStr);
                }
            }
        });
    }

    /**
     * 上报结果
     */
    public final void reportResult(boolean success) {
        // Includes units that never ran, and appends each non-empty error text with a trailing
        // comma, e.g. "e1,e2,".
        List<ADRequestData> data = new ArrayList<>();
        StringBuilder message = new StringBuilder();
        for (AdUnit unit : units) {
            data.add(unit.getRequest());
            if (!TextUtils.isEmpty(unit.getRequest().getErrorInfo())) {
                message.append(unit.getRequest().getErrorInfo());
                message.append(",");
            }
        }
        if (callback != null) {
            callback.onResult(success, data, message.toString());
        }
    }

    /**
     * 开始瀑布流
     */
    public void start(Activity mActivity,
                      @NonNull AdRequestConfig requestConfig,
                      @NonNull List<AdUnit> adUnits,
                      @Nullable AdListener listener,
                      @Nullable ResultCallback callback) {
        this.callback = callback;
        // Works on a copy, so later changes to the caller's list do not affect this run.
        units = new ArrayList<>();
        units.addAll(adUnits);
        index = 0;
        loadNext(mActivity, requestConfig, listener);
    }
}
