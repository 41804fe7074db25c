/*
 * Data holder for one area, used both as a server record and as a synthetic row in the city list.
 * Gson fills the server fields through their SerializedName keys. keyword, returnType, type and
 * title carry no such annotation. The static factories set type, title and returnType to build the
 * two kinds of title row. Ordinary areas keep type 0.
 */
package com.dorromex.weather.module.city.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class AreaInfo extends BaseBean {
    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * The default of 0 makes a level-title row show its back-level control in CityAdapter.
     */
    private int returnType = 0;

    /**
     * Values of type that mark header rows. Ordinary area records keep the int default 0.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TITLE_LEVEL = 2;
    /**
     * 省份
     */
    @SerializedName("prov_name")
    private String provName;

    /**
     * 城市
     */
    @SerializedName("city_name")
    private String cityName;

    /**
     * 县
     */
    @SerializedName("coun_name")
    private String counName;

    /**
     * 镇
     */
    @SerializedName("town_name")
    private String townName;

    /**
     * 地区名称
     */
    @SerializedName("area_name")
    private String areaName;

    @SerializedName("area_full_name")
    private String areaFullName;

    @SerializedName("area_type")
    private int areaType;

    /**
     * CityAdapter never shows an area as selected when this equals 1.
     */
    @SerializedName("next_area_type")
    private int nextAreaType;

    @SerializedName("area_id")
    private int areaId;

    /**
     * 该地区的纬度
     */
    @SerializedName("lat")
    private double lat;


    /**
     * 该地区的经度
     */
    @SerializedName("lng")
    private double lng;

    /**
     * Text that SearchCityAdapter shows and highlights in search results.
     */
    @SerializedName("search_text")
    private String searchText;

    /**
     * Row kind read by CityAdapter.getItemViewType. Only 1 and 2 get title layouts.
     */
    private int type;

    private String title;

    /**
     * Builds a header row with only type and title set, so every area field stays at its default.
     */
    public static AreaInfo createTitle(String title) {
        AreaInfo info = new AreaInfo();
        info.setType(TYPE_TITLE);
        info.setTitle(title);
        return info;
    }

    /**
     * Passes returnType 0, so the resulting row shows the back-level control.
     */
    public static AreaInfo createLevelTitle(AreaInfo areaInfo) {
        return createLevelTitle(areaInfo, 0);
    }

    public static AreaInfo createLevelTitle(AreaInfo areaInfo, int returnType) {
        // A null source is replaced by an empty AreaInfo. The title then becomes null instead of
        // the call throwing.
        if (areaInfo == null) {
            areaInfo = new AreaInfo();
        }
        AreaInfo info = new AreaInfo();
        info.setType(TYPE_TITLE_LEVEL);
        info.setReturnType(returnType);
        // Only the area name is copied from the source. None of its other fields are kept.
        info.setTitle(areaInfo.getAreaName());
        return info;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCounName() {
        return counName;
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getNextAreaType() {
        return nextAreaType;
    }

    public String getProvName() {
        return provName;
    }

    public int getReturnType() {
        return returnType;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getTitle() {
        return title;
    }

    public String getTownName() {
        return townName;
    }

    public int getType() {
        return type;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCounName(String counName) {
        this.counName = counName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNextAreaType(int nextAreaType) {
        this.nextAreaType = nextAreaType;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
