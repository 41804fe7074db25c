/*
 * Response body for a city search: Gson maps the JSON "area" array to a list of AreaInfo, the item
 * type that SearchCityAdapter binds.
 */
package com.dorromex.weather.module.city.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCityBean extends BaseBean {
    @SerializedName("area")
    private List<AreaInfo> searchArea;

    public List<AreaInfo> getSearchArea() {
        return searchArea;
    }

    public void setSearchArea(List<AreaInfo> searchArea) {
        this.searchArea = searchArea;
    }
}
