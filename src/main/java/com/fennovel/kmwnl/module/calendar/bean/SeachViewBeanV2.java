/*
 * Carries the dream index that the search page loads once: hot words and sorts, each shown in a
 * four-column grid.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

/**
 * 周公解梦搜索页：热门搜索和分类
 */
public class SeachViewBeanV2 {
    public List<Item> hot;
    public List<Item> sort;

    public static class Item {
        public String title;
        public String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
