package com.dorromex.weather.module.weather.adapter.model;

import com.dorromex.weather.module.weather.bean.WeatherBean;

/**
 * One row of the weather page: its item type (1001 real time, 1002 hours, 1004 fifteen days,
 * 1005 life index, 1006 video, 1009 ad), the weather it shows and, for an ad row, its place id.
 */
public class BaseWeatherModel {
    private WeatherBean weatherBean;
    private int itemType;
    private String adPlaceId;

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public BaseWeatherModel setWeatherBean(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        return this;
    }

    public int getItemType() {
        return itemType;
    }

    public BaseWeatherModel setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public BaseWeatherModel setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        return this;
    }
}
