package com.dorromex.weather.module.home.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

/** Bottom tabs response: the tabs in display order. */
public class BottomTabBean extends BaseBean {
    private List<BottomTabItem> tab;

    public List<BottomTabItem> getTab() {
        return tab;
    }
}
