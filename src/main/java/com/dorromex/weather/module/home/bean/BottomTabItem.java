/*
 * Gson bean for one bottom tab; its fields are filled from JSON and are read only through the
 * getters.
 */
package com.dorromex.weather.module.home.bean;

import com.dorromex.baselib.base.bean.BaseBean;

/** One bottom tab: its title, title colours ("#999999"), icon URLs and key (url, e.g. "tab_calendar"). */
public class BottomTabItem extends BaseBean {
    private String title;
    private String titleNoChecked;
    private String titleChecked;
    private String iconNoChecked;
    private String iconChecked;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTitleNoChecked() {
        return titleNoChecked;
    }

    public String getTitleChecked() {
        return titleChecked;
    }

    public String getIconNoChecked() {
        return iconNoChecked;
    }

    public String getIconChecked() {
        return iconChecked;
    }

    /**
     * The tab key: HomeActivity uses it as the fragment tag and to choose the page.
     */
    public String getUrl() {
        return url;
    }
}
