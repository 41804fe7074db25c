/*
 * Base for one network's ad attempt inside a waterfall. The constructor copies the place id, size
 * and fallback id from the ad source. load then applies the container, any non-zero size and the
 * display flags from the request config, records the request parameters, and calls prepare and
 * then startLoad. startLoad rejects a finishing activity or an empty place id before calling the
 * subclass's loadAd. Subclasses report outcomes through the notify and fail helpers, which update
 * the shared request record and forward to the listener set by load.
 */
package ads.core.slot;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.icecream.adshell.ADRequestData;
import com.icecream.adshell.http.AdBean;

import com.common.base.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 某平台广告单元
 */
public abstract class AdUnit {

    /**
     * 回调
     */
    public AdListener listener;
    /**
     * 容器
     */
    public ViewGroup container;
    /**
     * Sdk广告位置
     */
    public String sdkPlaceId;
    /**
     * 后备广告位置
     */
    public String fallbackPlaceId;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;

    public boolean showCloseButton;

    public boolean autoPlay;

    /**
     * Per-unit request record; AdWaterfall.reportResult collects it from every unit, with type 1
     * set on success and 0 on failure.
     */
    public ADRequestData request=new ADRequestData();


    /**
     * Example: width 320 and height 50 give a JSON object holding both values under the keys
     * "width" and "height".
     */
    public String buildSizeJson(Object width, Object height) {
        Map<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("height", height);
        return JsonUtil.toJson(map);
    }

    public AdUnit(AdBean.AdSource adSource) {
        bindSource(adSource);
    }

    /**
     * 绑定广告源对象
     */
    public final void bindSource(AdBean.AdSource adSource) {
        // A null source leaves every field at its default, so startLoad later fails on the empty
        // place id.
        if (adSource != null) {
            sdkPlaceId = adSource.getSdkPlaceId();
            width = adSource.getWidth();
            height = adSource.getHeight();

            AdBean.SdkDefaultPlaceId sdkDefault = adSource.getSdkDefaultPlaceId();
            if (sdkDefault != null) {
                // Only the CSJ default id is stored as fallbackPlaceId.
                fallbackPlaceId = sdkDefault.getCsjPlaceId();
                sdkDefault.getGdtPlaceId();
            }

            request.setAdSource(adSource.getAdSource());
        }
    }

    /**
     * 所属平台
     */
    public abstract AdPlatform getPlatform();

    public ADRequestData getRequest() {
        return request;
    }

    /**
     * 请求广告回调
     */
    public void notifyRequest() {
        if (listener != null) {
            listener.onRequest(getPlatform());
        }
    }

    /**
     * 关闭广告回调
     */
    public void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss(getPlatform(), false);
        }
    }

    /**
     * 关闭广告回调
     */
    public void notifyDismissWith(boolean isClick) {
        if (listener != null) {
            listener.onDismiss(getPlatform(), isClick);
        }
    }

    //准备
    public void prepare() {

    }

    /**
     * 渲染成功回调
     */
    public void notifySuccess() {
        request.setType(1);

        if (container != null) {
            final ViewGroup shown = container;
            // Reads the container's size 100 ms later on the main thread and only then calls
            // onSuccess, so the recorded view size is taken at that later moment.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    request.setViewWidth(shown.getWidth());
                    request.setViewHeight(shown.getHeight());

                    if (listener != null) {
                        listener.onSuccess(getPlatform());
                    }
                }
            }, 100);
        } else {
            if (listener != null) {
                listener.onSuccess(getPlatform());
            }
        }
    }


    //点击回调
    public void notifyClick() {
        if (listener != null) {
            listener.onClick(getPlatform());
        }
    }


    /**
     * failWithData and failWithMessage do nothing without a listener, so the request record then
     * gets no error text or type; failAndNotify records both regardless.
     */
    public void failWithData(Object data) {
        if (listener != null) {
            String content = JsonUtil.toJson(data);
            failAndNotify(content, true);
        }
    }

    public void failWithMessage(String message) {
        if (listener != null) {
            failAndNotify(message, true);
        }
    }

    /**
     * The message is passed as the adSource argument of onFail, which AdWaterfall collects;
     * callback true lets the waterfall move on to the next unit.
     */
    public void failAndNotify(String message, boolean callback) {
        request.setErrorInfo(message);
        request.setType(0);

        if (listener != null) {
            listener.onFail(getPlatform(), "", "", message, callback);
        }
    }

    public void notifyRender(View adView, Object data) {
        if (listener != null) {
            String content = JsonUtil.toJson(data);
            listener.onRender(adView, getPlatform(), content);
        }
    }

    /**
     * 加载广告
     *
     * @param mActivity 上下文
     */
    public void load(Activity mActivity, @Nullable AdRequestConfig requestConfig, @Nullable AdListener listener) {
        // Replaced on every load; inside a waterfall this is the wrapper listener that starts the
        // next attempt.
        this.listener = listener;

        if (requestConfig != null) {
            container = requestConfig.getContainer();
            if (requestConfig.getWidth() != 0) {
                width = requestConfig.getWidth();
            }
            if (requestConfig.getHeight() != 0) {
                height = requestConfig.getHeight();
            }
            showCloseButton = requestConfig.isShowCloseButton();
            autoPlay = requestConfig.isAutoPlay();
        }

        // Recorded after the config values are applied, so the record shows the size actually
        // used.
        request.setPlaceId(sdkPlaceId);
        request.setWidth(width);
        request.setHeight(height);

        prepare();
        startLoad(mActivity);
    }

    /**
     * A null or non-ViewGroup parent throws here and is caught, and the container reference is
     * cleared either way.
     */
    public void release() {
        if (container != null) {
            try {
                ((ViewGroup) container.getParent()).removeView(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container = null;
        }
        listener = null;
        sdkPlaceId = null;
        fallbackPlaceId = null;
    }

    /**
     * Both rejections go through failWithMessage with callback true, so the waterfall can still go
     * on to the next unit.
     */
    public void startLoad(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing()) {
            failWithMessage("");
            return;
        }

        if (TextUtils.isEmpty(sdkPlaceId)) {
            failWithMessage("");
            return;
        }
        loadAd(mActivity);
    }

    /**
     * 加载广告（子类实现）
     */
    public abstract void loadAd(Activity mActivity);
}
