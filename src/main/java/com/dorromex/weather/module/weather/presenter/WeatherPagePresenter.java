package com.dorromex.weather.module.weather.presenter;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.client.base.log.Logger;
import app.client.base.mvp.core.BasePresenter;
import app.client.base.util.ActivityUtils;
import app.client.base.util.EventDispatcher;
import app.client.base.util.JsonUtils;
import app.client.weather.module.city.manager.CitySelectionManager;
import app.client.weather.module.city.manager.entity.AreaEntity;
import app.client.weather.module.event.WeatherCodeEvent;
import app.client.weather.module.weather.view.WeatherPageView;
import app.client.weather.net.api.ApiManager;
import app.client.weather.service.location.LocationHelper;
import app.client.weather.service.widget.WidgetUpdater;
import f.g.a.a.m_2;
import f.z.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for one weather page. Every view call is guarded because the view can be detached by
 * the time a response or error arrives.
 */
public class WeatherPagePresenter extends BasePresenter<WeatherPageView> {

    public boolean firstLoad = true;
    public b permissionHelper;

    /**
     * A null area shows the failure state and sends no request. For a location city, location
     * starts only if the permission check passes and the activity is alive. The weather request is
     * sent either way.
     */
    public void loadWeather(Fragment fragment, AreaEntity areaEntity) {
        if (areaEntity ==null){
            if(view!=null){
                view.showLoadFailed();
            }
            return;
        }
        if(permissionHelper==null){
            permissionHelper =new b(fragment);
        }
        if(areaEntity.isLocationCity()&&permissionHelper.h(Manifest.permission.ACCESS_FINE_LOCATION)){
            if(ActivityUtils.isAlive(fragment.getActivity())){
                LocationHelper.getInstance().startLocation(fragment,false);
            }

        }
      
        Map<String, String> map = areaEntity.toRequestParams();
        ApiManager
                .getInstance()
                .getWeatherService()
                .getWeather(map)
                .H(g.a.a.i.a.a())
                .y(g.a.a.a.b.b.b())
                .E(response -> {
                    handleWeatherResponse(areaEntity, response);
                }, throwable -> {
                    handleError(throwable);
                });
        f.r.a.f_2.d().a();
    }

    /**
     * Null data shows the failure state. Non-null data is written under "sp_key_weather_data" plus
     * the area id, the same key loadWithCache reads back, and is then rendered.
     */
    private void handleWeatherResponse(AreaEntity areaEntity, BaseResponse<WeatherBean> response) throws Throwable {
        if (view != null) {
            if (response.data != null) {
                m_2.d().o("sp_key_weather_data"+areaEntity.getAreaId(), JsonUtils.toJson(response.data));
                renderWeatherModels(response.data);

                // Only the page whose area equals the selected area updates the widget, so pages
                // for other cities never overwrite it.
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


    private void handleError(Throwable throwable) throws Throwable {
        Logger.d("WeatherPage", "error:" + throwable.getMessage());
        if (view != null) {
            view.showLoadFailed();
        }
    }


    /**
     * Builds rows in a fixed order. 1001 is always added. 1002 and 1004 are added when their lists
     * are non-empty, each followed by a 1009 ad row. 1005 is added when the life index is
     * non-empty. 1006 is added with its own 1009 row when video is present. Example: only hourly
     * data gives [1001, 1002, 1009]. A null bean posts no event and shows nothing.
     */
    public final void renderWeatherModels(WeatherBean weatherBean) {
        List<BaseWeatherModel> models = new ArrayList<>();
        if (weatherBean != null) {
            if (weatherBean.getWeatherRealTime() != null) {
                // The real-time weather code and night flag go out as an event, so other screens
                // can follow the current weather.
                WeatherCodeEvent weatherEvent = new WeatherCodeEvent(weatherBean.getWeatherRealTime().getWeatherCode(), weatherBean.getWeatherRealTime().getIsNight());
                EventDispatcher.getInstance().post(weatherEvent);
            }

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

        // The cache is read only on the first call; later calls go straight to the network. A null
        // area returns before firstLoad is cleared, so the next call with an area still reads the
        // cache.
        if (firstLoad) {
            if (areaEntity == null) {
                if (view != null) {
                    view.showLoadFailed();
                }
                return;
            }
            String json = m_2.d().i("sp_key_weather_data" + areaEntity.getAreaId(), "");
            if (!TextUtils.isEmpty(json)) {
                renderWeatherModels(JsonUtils.fromJson(json, WeatherBean.class));
            }
            firstLoad = false;
        }

        loadWeather(fragment,areaEntity
        );
    }
}
