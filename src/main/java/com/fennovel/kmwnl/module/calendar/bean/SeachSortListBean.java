/*
 * The list page compares name with the requested category and shows that sort's list in a
 * three-column grid.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

/**
 * 周公解梦某一分类下的梦
 */
public class SeachSortListBean {
    public String name;
    public List<ListDTO> list;

    public static class ListDTO {
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
