package ads.core.slot;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 广告加载器上报结果
 */
public interface AdListener {

    /**
     * 开始请求一个广告位
     *
     * @param placeId 广告位置
     */
    void onStart(String placeId);

    /**
     * 多个瀑布流完结
     *
     * @param success   是否成功
     * @param placeId   广告位置
     * @param adSource  广告源
     * @param loadInfo  加载失败信息
     */
    void onWaterfallDone(boolean success, String placeId, String adSource, String loadInfo);

    /**
     * 加载成功回调
     */
    void onSuccess(AdPlatform platform);

    /**
     * 加载失败回调
     */
    void onFail(AdPlatform platform, String code, String msg, @Nullable String adSource, boolean isCallback);

    /**
     * 请求广告回调
     */
    void onRequest(AdPlatform platform);

    void onClick(AdPlatform platform);

    void onDismiss(AdPlatform platform, boolean click);

    void onRender(View adView, AdPlatform platform, String jsonStr);
}
