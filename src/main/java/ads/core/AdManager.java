/*
 * Holds process-wide ad setup: the application context, the current AdParams and the AdSdkProvider
 * that builds loaders and starts the ad SDK. init only stores these three values. The SDK is
 * started either by setConfig, which also pushes the params to AdService, or by a direct initSdk
 * call. getLoader asks the provider for a new loader on each call and returns null before init.
 */
package ads.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import ad.config.AdService;

/**
 * <pre>
 *     desc   : 广告管理类(用于广告的初始化)
 * </pre>
 */
public class AdManager {

    /**
     * 单例
     */
    public static AdManager instance;

    //默认上下文
    public Context context;

    //初始化参数
    public AdParams config;

    //广告对象提供者
    public AdSdkProvider provider;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁
     */
    public void destroy() {
        AdService.getInstance().clear();
    }

    public AdParams getConfig() {
        return config;
    }

    /**
     * 获取-广告加载器
     */
    public AdLoader getLoader() {
        return provider != null ? provider.createLoader() : null;
    }

    /**
     * 初始化
     */
    public void init(Application application, @NonNull AdParams config, @NonNull AdSdkProvider provider) {
        this.context = application;
        this.provider = provider;
        this.config = config;
    }

    /**
     * 更新配置
     */
    public void setConfig(@NonNull AdParams config) {
        this.config = config;
        AdService.getInstance().setSdkConfig(config);
        initSdk(context);
    }

    /**
     * Does nothing until init has supplied a provider and a non-null context, so a setConfig
     * before init stores the params but skips SDK start-up.
     */
    public final void initSdk(Context context) {
        if (context != null && provider != null) {
            provider.init(context);
        }
    }
}
