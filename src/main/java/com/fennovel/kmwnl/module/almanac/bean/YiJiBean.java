package com.fennovel.kmwnl.module.almanac.bean;

import java.util.List;

/** A group of yi / ji names (婚姻, 生活, ...): id 1-6 picks its icon. */
public class YiJiBean {
    public int id;
    public String label;
    public List<String> list;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getList() {
        return list;
    }
}
