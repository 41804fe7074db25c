/*
 * Keeps the server's ad configuration, caches it as JSON under "sp_key_ad_config", and indexes its
 * places by placeId. fetchConfig first applies the cached copy. On a good response it stores the
 * config, rebuilds the map, rewrites the cache and feeds the app configs to initSdksFromConfigs.
 * On error or empty app configs it falls back to the cache. SDK setup is guarded by the shared
 * initialized flag, so it happens at most once per process. Place lookups lazily load the cached
 * config when the map is empty.
 */
package ad.config;

import android.text.TextUtils;
import android.util.Log;

import com.icecream.adshell.http.AdBean;
import com.dorromex.baselib.base.http.BaseResponse;

import ads.core.AdParams;
import ads.core.AdManager;
import com.ads.core.channel.ChannelType;
import lib.wnl.app.net.ApiManager;
import lib.common.support.prefs.Prefs;

import com.common.base.json.JsonUtil;
import com.common.base.log.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SDK服务层，管理广告配置的获取、缓存和应用。
 *
 * <p>负责：</p>
 * <ul>
 *   <li>从服务端拉取广告配置</li>
 *   <li>缓存配置到本地存储</li>
 *   <li>根据配置初始化各广告 SDK（通过 {@link AdParams.Builder} 构建 {@link AdParams}）</li>
 *   <li>将 AdParams 实例交给 {@link AdManager} 管理</li>
 *   <li>提供 PlaceId 查询和运营数据获取</li>
 * </ul>
 */
public class AdService {

    public static AdService instance;

    /**
     * Either the latest server response or a copy parsed from the cache by ensureConfigLoaded.
     * buildPlaceMap reads only this field.
     */
    public AdBean config;
    /**
     * initSdksFromConfigs does not assign this; it changes only through setSdkConfig. The getters
     * below return an empty string while it is null.
     */
    public AdParams sdkConfig;

    /**
     * Once true, initSdksFromConfigs and restoreCachedConfig both return at once. Nothing here
     * sets it back to false.
     */
    public boolean initialized = false; // 是否已初始化 SDK

    /**
     * If two places share a placeId, the later one in the config list replaces the earlier.
     */
    public HashMap<String, AdBean.AdPlace> adPlaces = new HashMap<>();

    public static AdService getInstance() {
        if (instance == null) {
            synchronized (AdService.class) {
                if (instance == null) {
                    instance = new AdService();
                }
            }
        }
        return instance;
    }

    /**
     * 根据PlaceID和类型,获取对应Channel集合
     *
     * @param placeId  PlaceId
     * @param typeEnum Channel类型
     * @return 返回对应Channel的集合
     */
    public static List<AdBean.Channel> getNewsChannels(String placeId, ChannelType typeEnum) {
        AdBean.AdPlace adPlace = AdService.getInstance().getAdPlace(placeId);
        if (adPlace == null) {
            LogUtil.log("DemoAd", "getNewsChannels no placeId for " + placeId);
            return null;
        }
        AdBean.NewsConfigs newsConfigs = adPlace.getNewsConfigs();
        // TextUtils.equals treats a null newsType as not "baidu", so such places take the
        // configured-list path.
        if (!TextUtils.equals("baidu", adPlace.getNewsType())) {
            if (newsConfigs != null) {
                List<AdBean.Channel> channels = newsConfigs.getChannelList();
                // A fresh eight-entry default list is built on every call. It is not stored back
                // into newsConfigs.
                if (channels == null || channels.size() == 0) {
                    channels = new ArrayList<>();
                    channels.add(new AdBean.Channel("推荐", "tuijian"));
                    channels.add(new AdBean.Channel("奇趣", "qiqu"));
                    channels.add(new AdBean.Channel("搞笑", "gaoxiao"));
                    channels.add(new AdBean.Channel("美食", "meishi"));
                    channels.add(new AdBean.Channel("情感", "qinggan"));
                    channels.add(new AdBean.Channel("军事", "junshi"));
                    channels.add(new AdBean.Channel("养生", "yangsheng"));
                    channels.add(new AdBean.Channel("历史", "lishi"));
                }
                return channels;
            } else {
                return null;
            }
        }
        // Any type other than VIDEO, including null, gets the eighteen-entry list.
        if (ChannelType.VIDEO == typeEnum) {
            List<AdBean.Channel> channels = new ArrayList<>();
            channels.add(new AdBean.Channel("推荐", "1057"));
            channels.add(new AdBean.Channel("小品", "1062"));
            channels.add(new AdBean.Channel("音乐", "1058"));
            channels.add(new AdBean.Channel("搞笑", "1059"));
            channels.add(new AdBean.Channel("影视", "1060"));
            channels.add(new AdBean.Channel("游戏", "1067"));
            channels.add(new AdBean.Channel("生活", "1066"));
            channels.add(new AdBean.Channel("观天下", "1064"));
            channels.add(new AdBean.Channel("娱乐", "1061"));
            channels.add(new AdBean.Channel("社会", "1063"));
            return channels;
        } else {
            List<AdBean.Channel> channels = new ArrayList<>();
            channels.add(new AdBean.Channel("推荐", "1022"));
            channels.add(new AdBean.Channel("娱乐", "1001"));
            channels.add(new AdBean.Channel("视频", "1057"));
            channels.add(new AdBean.Channel("热讯", "1081"));
            channels.add(new AdBean.Channel("健康", "1043"));
            channels.add(new AdBean.Channel("母婴", "1042"));
            channels.add(new AdBean.Channel("生活", "1035"));
            channels.add(new AdBean.Channel("游戏", "1040"));
            channels.add(new AdBean.Channel("汽车", "1007"));
            channels.add(new AdBean.Channel("财经", "1006"));
            channels.add(new AdBean.Channel("科技", "1013"));
            channels.add(new AdBean.Channel("热点", "1021"));
            channels.add(new AdBean.Channel("搞笑", "1025"));
            channels.add(new AdBean.Channel("体育", "1002"));
            channels.add(new AdBean.Channel("时尚", "1009"));
            channels.add(new AdBean.Channel("女人", "1034"));
            channels.add(new AdBean.Channel("看点", "1047"));
            channels.add(new AdBean.Channel("动漫", "1055"));
            return channels;
        }
    }

    /**
     * 根据配置初始化各广告 SDK，并构建 {@link AdParams} 实例交给 {@link AdManager} 管理。
     *
     * <p>按 appType 将来自服务端的应用 ID 映射到对应的 Builder 字段。</p>
     *
     * @param adConfigs 服务端返回的应用配置列表
     */
    public final void initSdksFromConfigs(List<AdBean.AdConfig> adConfigs) {
        if (initialized) {
            return;
        }

        // 构建并填充 AdParams.Builder
        AdParams.Builder builder = new AdParams.Builder();
        // Copies adType and enabled from params the manager already holds, so building new params
        // keeps them. Without existing params, the builder's own defaults apply.
        if (AdManager.getInstance().getConfig() != null) {
            builder.withAdType(AdManager.getInstance().getConfig().getAdType());
            builder.withEnabled(AdManager.getInstance().getConfig().isEnabled());
        }

        // 将 appType 映射到 Builder 字段
        for (AdBean.AdConfig adConfig : adConfigs) {
            String appType = adConfig.getAppType();
            // Each known appType writes its app id into one builder field: baidu to baiduAppId, gdt
            // to gdtAppId, csj to csjAppId, gromore to gromoreAppId, ks to ksAppId. "operation"
            // and unknown types add nothing.
            switch (appType) {
                case "baidu":
                    // 百度广告
                    builder.withBaiduAppId(adConfig.getAppId());
                    break;
                case "gdt":
                    builder.withGdtAppId(adConfig.getAppId());
                    break;
                case "csj":
                    builder.withCsjAppId(adConfig.getAppId());
                    break;
                case "gromore":
                    builder.withGromoreAppId(adConfig.getAppId());
                    break;
                case "ks":
                    builder.withKsAppId(adConfig.getAppId());
                    break;
                case "operation":
                    // 运营位
                    break;
            }
        }

        // 构建并设置到 AdManager
        initialized = true;
        Log.e("TAG", "根据配置初始化广告SDK");
        AdManager.getInstance().setConfig(builder.build());
    }

    public final void buildPlaceMap() {
        // With no config the existing map is left untouched.
        if (config != null) {
            if (adPlaces == null) {
                adPlaces = new HashMap<>();
            }
            // Cleared before refilling, so places absent from the new config stop resolving.
            adPlaces.clear();

            List<AdBean.AdPlace> places = config.getAdPlaces();
            if (config.getAdPlaces() != null) {
                for (AdBean.AdPlace adPlace : places) {
                    // Null entries in the server list are skipped.
                    if (adPlace == null) {
                        continue;
                    }
                    adPlaces.put(adPlace.getPlaceId(), adPlace);
                }
            }
        }
    }

    /**
     * 更新配置
     */
    public void fetchConfig() {
        // 先从缓存中恢复配置，再从服务端拉取最新配置并重新初始化
        restoreCachedConfig(false);
        // The request runs on the IO scheduler, but both callbacks run on the main thread. So
        // config, the place map and the flag are changed from the main thread here.
        ApiManager.getInstance().getApi().fetchAdConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<AdBean>>() {
            @Override
            public void accept(BaseResponse<AdBean> response) throws Throwable {
                // A null response or null data does nothing at all and does not fall back to the
                // cache.
                if (response != null && response.data != null) {
                    AdBean config = response.data;
                    AdService.this.config = config;
                    buildPlaceMap();
                    String cacheStr = JsonUtil.toJson(config);
                    // The response is cached even when its app configs are empty, so the restore
                    // below reads this same copy.
                    Prefs.putString("sp_key_ad_config", cacheStr);
                    Log.e("DemoAd1111", "fetchConfig:" + cacheStr);
                    // Example: a response with places but no app configs rewrites the cache.
                    // restoreCachedConfig then finds no app configs, sets initialized, and hands
                    // AdManager its existing params back.
                    if (config == null
                            || config.getAdConfigs() == null
                            || config.getAdConfigs().isEmpty()) {
                        restoreCachedConfig(true);
                    } else {
                        // If the cached restore above already initialised, this call returns
                        // immediately, so the fresh app ids are not applied in this process.
                        initSdksFromConfigs(config.getAdConfigs());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtil.log("DemoAd", "fetchConfig:" + throwable.getMessage());
                // On network failure the cached copy is tried with markInitialized true, so the
                // SDK is still marked initialised without configs.
                restoreCachedConfig(true);
            }
        });
    }

    /**
     * 根据 ID 获取 AdPlace。
     *
     * <p>如果 adPlaces 为空，会尝试从缓存中恢复配置。</p>
     *
     * @param id 广告位 ID
     * @return 广告位数据，未找到则返回 null
     */
    public AdBean.AdPlace getAdPlace(String id) {
        if (id == null) {
            return null;
        }
        // An empty map triggers a cache load, so the first lookup after start-up can parse
        // preferences on the calling thread.
        if (adPlaces == null || adPlaces.size() == 0) {
            ensureConfigLoaded();
        }
        AdBean.AdPlace adPlace = null;
        if (adPlaces != null) {
            // Logs whether the id was found before reading the map.
            LogUtil.log("获取广告配置id：" + id, String.valueOf(adPlaces.containsKey(id)));
            adPlace = adPlaces.get(id);
        }
        return adPlace;
    }

    /**
     * @return {@link AdParams#getAdType()}，未设置参数时返回空串
     */
    public String getAppId() {
        // Reads adType from sdkConfig, not a field named for app ids. The getters below likewise
        // each read the single AdParams field named in their doc.
        return sdkConfig != null ? sdkConfig.getAdType() : "";
    }

    /**
     * @return {@link AdParams#getBaiduAppId()}，未设置参数时返回空串
     */
    public String getBaiduAppId() {
        return sdkConfig != null ? sdkConfig.getBaiduAppId() : "";
    }

    /**
     * @return {@link AdParams#getGdtAppId()}，未设置参数时返回空串
     */
    public String getGdtAppId() {
        return sdkConfig != null ? sdkConfig.getGdtAppId() : "";
    }

    /**
     * @return {@link AdParams#getKsAppId()}，未设置参数时返回空串
     */
    public String getKsAppId() {
        return sdkConfig != null ? sdkConfig.getKsAppId() : "";
    }

    /**
     * 获取指定广告位的运营位数据。
     *
     * @param placeId 广告位 ID
     * @return 运营位数据列表，未找到则返回 null
     */
    public List<AdBean.OperationData> getOperationData(String placeId) {
        AdBean.AdPlace adPlace = AdService.getInstance().getAdPlace(placeId);
        if (adPlace == null) {
            LogUtil.log("DemoAd", "loadOperationAd no placeId for " + placeId);
            return null;
        }

        // A null adList or no "operation" source both give null.
        List<AdBean.AdSource> adList = adPlace.getAdList();
        List<AdBean.OperationData> operationData = null;
        if (adList != null) {
            for (AdBean.AdSource source : adList) {
                // Only the first source with adSource "operation" is used; null sources are
                // skipped. Its data list is returned even when that list is null.
                if (source != null && TextUtils.equals("operation", source.getAdSource())) {
                    operationData = source.getOperationData();
                    break;
                }
            }
        }
        return operationData;
    }

    /**
     * 获取指定广告位中 source 为 "operation" 的 {@link AdBean.AdSource}。
     *
     * @param placeId 广告位 ID
     * @return AdSource 实例，未找到则返回 null
     */
    public AdBean.AdSource getOperationSource(String placeId) {
        AdBean.AdPlace adPlace = AdService.getInstance().getAdPlace(placeId);
        if (adPlace == null) {
            LogUtil.log("DemoAd", "loadOperationAd no placeId for " + placeId);
            return null;
        }

        List<AdBean.AdSource> adList = adPlace.getAdList();
        if (adList != null) {
            for (AdBean.AdSource source : adList) {
                // Same search as getOperationData, but it returns the source itself.
                if (source != null && TextUtils.equals("operation", source.getAdSource())) {
                    return source;
                }
            }
        }
        return null;
    }

    /**
     * @return {@link AdParams#getCsjAppId()}，未设置参数时返回空串
     */
    public String getCsjAppId() {
        return sdkConfig != null ? sdkConfig.getCsjAppId() : "";
    }

    /**
     * @return {@link AdParams#getGromoreAppId()}，未设置参数时返回空串
     */
    public String getGromoreAppId() {
        return sdkConfig != null ? sdkConfig.getGromoreAppId() : "";
    }

    /**
     * 判断是否存在指定 ID 的 AdPlace。
     *
     * @param id 广告位 ID
     * @return 存在返回 true，否则 false
     */
    public boolean hasAdPlace(String id) {
        // May load the cached config as a side effect, through getAdPlace.
        AdBean.AdPlace adPlace = AdService.getInstance().getAdPlace(id);
        return adPlace != null;
    }

    /**
     * 判断 SDK 是否已启用。
     *
     * @return 已启用返回 true，否则 false
     */
    public boolean isSdkEnabled() {
        return sdkConfig != null && sdkConfig.isEnabled();
    }

    /**
     * 清空内存中的配置，下次取广告位时从缓存恢复。
     */
    public void clear() {
        config = null;
        adPlaces = null;
    }

    public void setSdkConfig(AdParams sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * 从本地缓存中恢复配置并初始化 SDK。
     *
     * <p>如果缓存存在且含有应用配置，则解析并初始化 SDK；
     * 否则在 markInitialized 为 true 时标记为已初始化，并沿用当前的 AdParams。</p>
     *
     * @param markInitialized 缓存无可用配置时是否标记为已初始化
     */
    public final void restoreCachedConfig(boolean markInitialized) {
        if (initialized) {
            return;
        }
        String cached = Prefs.getString("sp_key_ad_config", "");
        // An empty cache string means nothing was ever stored.
        if (!TextUtils.isEmpty(cached)) {
            AdBean data = JsonUtil.fromJson(cached, AdBean.class);
            // The parsed cache is used only when it has app configs. Places in it are not loaded
            // into config or the map here.
            if (data.getAdConfigs() != null && !data.getAdConfigs().isEmpty()) {
                initSdksFromConfigs(data.getAdConfigs());
            } else if (markInitialized) {
                initialized = true;
                // Passes AdManager its own current params back unchanged.
                AdManager.getInstance().setConfig(AdManager.getInstance().getConfig());
            }
        } else if (markInitialized) {
            initialized = true;
            AdManager.getInstance().setConfig(AdManager.getInstance().getConfig());
        }
    }

    /**
     * 确保配置已加载到内存中，并构建 PlaceId 映射。
     */
    public final void ensureConfigLoaded() {
        // The cache is parsed only when nothing is in memory; no network request is made here.
        if (config == null) {
            String cacheJson = Prefs.getString("sp_key_ad_config", "");
            LogUtil.log("DemoAd", "cacheJson:" + cacheJson);
            if (!TextUtils.isEmpty(cacheJson)) {
                config = JsonUtil.fromJson(cacheJson, AdBean.class);
            }
        }
        // Runs even when config was already present, so every call rebuilds the map. With no
        // config and an empty cache, the map stays as it was.
        buildPlaceMap();
    }
}
