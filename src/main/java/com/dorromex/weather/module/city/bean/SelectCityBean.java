/*
 * Response body for the city picker, holding two lists that Gson fills from the JSON keys "hot"
 * and "area". Both are plain AreaInfo lists. Either stays null when its key is missing from the
 * response.
 */
package com.dorromex.weather.module.city.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectCityBean extends BaseBean {

    /**
     * 热门城市
     */
    @SerializedName("hot")
    private List<AreaInfo> hotAreaInfo;

    /**
     * 省份、城市、区县数据
     */
    @SerializedName("area")
    private List<AreaInfo> areaInfo;

    public List<AreaInfo> getAreaInfo() {
        return areaInfo;
    }

    public List<AreaInfo> getHotAreaInfo() {
        return hotAreaInfo;
    }

    public void setAreaInfo(List<AreaInfo> areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setHotAreaInfo(List<AreaInfo> hotAreaInfo) {
        this.hotAreaInfo = hotAreaInfo;
    }
}
