/*
 * Holds the parameters for one ad load: target container, place id or full AdPlace, strategy,
 * size, listener and display flags. AdLoader and AdSlotLoader read the place settings, and
 * AdUnit.load copies the container, size and flags into each unit. The Builder gathers the same
 * values, and build passes every one of them to a fresh instance through its setters.
 */
package ads.core.slot;

import android.view.ViewGroup;

import com.icecream.adshell.http.AdBean;

/**
 * 广告加载参数
 */
public class AdRequestConfig {
    //视图容器
    public ViewGroup container;

    //期望加载的广告位置
    public String placeId;

    //广告位配置（优先于placeId）
    public AdBean.AdPlace adPlace;

    //策略
    public AdStrategy strategy;

    //定义宽
    public int width;
    //定义高
    public int height;

    //注册监听器
    public AdListener listener;

    //是否显示关闭按钮
    public boolean showCloseButton;

    //自动播放
    public boolean autoPlay;

    /**
     * AdUnit.release later detaches this container from its parent view.
     */
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * AdSlotLoader formats the strategy into the report tag "placeId_strategy"; a null strategy
     * yields text such as "p1_null", which turns off report sending.
     */
    public AdStrategy getStrategy() {
        return strategy;
    }

    public AdListener getListener() {
        return listener;
    }

    /**
     * When set, AdLoader.load skips the AdService lookup, and AdSlotLoader uses this place's id
     * instead of placeId whenever that id is non-empty.
     */
    public AdBean.AdPlace getAdPlace() {
        return adPlace;
    }

    /**
     * AdUnit.load treats 0 as unset and keeps the size from the ad source; for example, width 0
     * with height 300 keeps the source width and overrides the height to 300.
     */
    public int getHeight() {
        return height;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdPlace(AdBean.AdPlace adPlace) {
        this.adPlace = adPlace;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public AdRequestConfig() {
    }

    public static class Builder {
        public ViewGroup container;
        public String placeId;
        public AdStrategy strategy;
        public int width;
        public int height;
        public AdListener listener;
        public boolean showCloseButton;
        /**
         * autoPlay is set to false explicitly; the other Builder fields rely on Java defaults
         * (null, 0, false).
         */
        public boolean autoPlay = false;
        public AdBean.AdPlace adPlace;

        public Builder() {
        }

        public Builder withContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder withStrategy(AdStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder withListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdPlace(AdBean.AdPlace adPlace) {
            this.adPlace = adPlace;
            return this;
        }

        public Builder withAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder withShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder withPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * The container, listener, strategy and AdPlace are passed by reference, so the built
         * config shares those objects with the Builder's values.
         */
        public AdRequestConfig build() {
            AdRequestConfig mAdRequestConfig = new AdRequestConfig();
            mAdRequestConfig.setContainer(container);
            mAdRequestConfig.setWidth(width);
            mAdRequestConfig.setHeight(height);
            mAdRequestConfig.setPlaceId(placeId);
            mAdRequestConfig.setShowCloseButton(showCloseButton);
            mAdRequestConfig.setAutoPlay(autoPlay);
            mAdRequestConfig.setListener(listener);
            mAdRequestConfig.setStrategy(strategy);
            mAdRequestConfig.setAdPlace(adPlace);
            return mAdRequestConfig;
        }
    }
}
