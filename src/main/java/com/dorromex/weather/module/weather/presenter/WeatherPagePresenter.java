/*
 * Fetches the weather for one area and turns it into a list of typed card models for the weather
 * page view. loadWithCache renders the JSON cached in Prefs for the area on its first call, then
 * passes every call on to loadWeather. loadWeather may start a location update for the located
 * city, then calls the API on an IO thread and handles the result on the main thread. A response
 * with data is cached under the area's id, rendered, and sent to the widget when the area is the
 * one currently selected. A null area, a response with null data, or an error shows the failure
 * state. renderWeatherModels also posts the real-time weather code on EventBus.
 */
package com.dorromex.weather.module.weather.presenter;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import com.common.base.log.LogUtil;
import app.client.base.mvp.core.BasePresenter;
import common.util.ActivityUtil;
import org.greenrobot.eventbus.EventBus;
import com.common.base.json.JsonUtil;
import app.shared.weather.feature.module.city.CitySelectionManager;
import app.shared.weather.feature.module.city.entity.AreaEntity;
import app.client.weather.module.event.WeatherCodeEvent;
import app.client.weather.module.weather.view.WeatherPageView;
import lib.wnl.app.net.ApiManager;
import app.client.weather.service.location.LocationHelper;
import app.client.weather.service.widget.WidgetUpdater;
import lib.common.support.prefs.Prefs;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeatherPagePresenter extends BasePresenter<WeatherPageView> {

    /**
     * loadWithCache sets this to false after its first call with a non-null area, so the cache is
     * rendered once per presenter even if later calls pass another area.
     */
    public boolean firstLoad = true;
    /**
     * Built from the first fragment passed to loadWeather and reused after that; here it only
     * checks whether fine location is granted.
     */
    public RxPermissions permissionHelper;

    public void loadWeather(Fragment fragment, AreaEntity areaEntity) {
        // A null area shows the failure state and sends no request.
        if (areaEntity ==null){
            if(view!=null){
                view.showLoadFailed();
            }
            return;
        }
        if(permissionHelper==null){
            permissionHelper =new RxPermissions(fragment);
        }
        // Only the located city refreshes its position, and only when fine location is already
        // granted, since nothing is requested here; ActivityUtil must also report the fragment's
        // activity alive.
        if(areaEntity.isLocationCity()&&permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            if(ActivityUtil.isAlive(fragment.getActivity())){
                LocationHelper.getInstance().startLocation(fragment,false);
            }

        }
      
        // The area supplies its own request parameters; the call runs on an IO thread and both
        // callbacks run on the main thread, where they may touch the view.
        Map<String, String> map = areaEntity.toRequestParams();
        ApiManager
                .getInstance()
                .getApi()
                .getWeather(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleWeatherResponse(areaEntity, response);
                }, throwable -> {
                    handleError(throwable);
                });
    }

    /**
     * Nothing happens once the view is gone, so a late response is neither rendered nor cached.
     */
    private void handleWeatherResponse(AreaEntity areaEntity, BaseResponse<WeatherBean> response) throws Throwable {
        if (view != null) {
            if (response.data != null) {
                // The key is the fixed prefix plus the area id, the same key loadWithCache reads;
                // for example, area 101010100 is stored under sp_key_weather_data101010100.
                Prefs.putString("sp_key_weather_data"+areaEntity.getAreaId(), JsonUtil.toJson(response.data));
                renderWeatherModels(response.data);

                // Only the selected area reaches the widget, so loading another city's page leaves
                // the widget as it was.
                AreaEntity currentArea =CitySelectionManager.getInstance().getSelectedArea();
                if(currentArea!=null&&currentArea.equals(areaEntity)){
                    WidgetUpdater.update(areaEntity,response.data);
                }
            } else {
                if (view != null) {
                    view.showLoadFailed();
                }
            }
        }
    }


    /**
     * Only the message is logged, and every kind of failure shows the same failure state.
     */
    private void handleError(Throwable throwable) throws Throwable {
        LogUtil.log("WeatherPage", "error:" + throwable.getMessage());
        if (view != null) {
            view.showLoadFailed();
        }
    }


    /**
     * Cards are added in a fixed order: real-time (1001), hours (1002) with an ad (1009),
     * fifteen-day (1004) with an ad, life index (1005), video (1006) with an ad. Every section
     * after the first is added only when its data is present and non-empty. For example, data with
     * hours and a life index but no fifteen-day list or video gives 1001, 1002, 1009, 1005. A null
     * bean leaves the view untouched.
     */
    public final void renderWeatherModels(WeatherBean weatherBean) {
        List<BaseWeatherModel> models = new ArrayList<>();
        if (weatherBean != null) {
            if (weatherBean.getWeatherRealTime() != null) {
                // The current weather code and the night flag are posted before the list is shown.
                WeatherCodeEvent weatherEvent = new WeatherCodeEvent(weatherBean.getWeatherRealTime().getWeatherCode(), weatherBean.getWeatherRealTime().getIsNight());
                EventBus.getDefault().post(weatherEvent);
            }

            // The real-time card is added for every non-null bean, even when its real-time part is
            // null.
            models.add(new BaseWeatherModel() {
                @Override
                public WeatherBean getWeatherBean() {
                    return weatherBean;
                }

                @Override
                public int getItemType() {
                    return 1001;
                }
            });
            if (weatherBean.getWeatherHours() != null && !weatherBean.getWeatherHours().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1002));
                //广告
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("10020template3D").setItemType(1009));
            }

            if (weatherBean.getWeatherFifteens() != null && !weatherBean.getWeatherFifteens().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1004));
                //广告
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("10020template89").setItemType(1009));
            }

            if (weatherBean.getLifeIndex() != null && !weatherBean.getLifeIndex().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1005));
            }
            if (weatherBean.getVideo() != null) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1006));
                //广告
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("null").setItemType(1009));
            }
            if (view != null) {
                view.showWeatherModels(models);
            }
        }
    }

    /**
     * 先读取缓存数据,在获取网络
     */
    public void loadWithCache(Fragment fragment, AreaEntity areaEntity) {

        // The cache is read only on the first call and only when it holds non-empty JSON; the
        // network request still follows, and its cards replace the cached ones.
        if (firstLoad) {
            if (areaEntity == null) {
                if (view != null) {
                    view.showLoadFailed();
                }
                return;
            }
            String json = Prefs.getString("sp_key_weather_data" + areaEntity.getAreaId(), "");
            if (!TextUtils.isEmpty(json)) {
                renderWeatherModels(JsonUtil.fromJson(json, WeatherBean.class));
            }
            firstLoad = false;
        }

        loadWeather(fragment,areaEntity
        );
    }
}
