/*
 * Holds the home page's dream entries. index is the list the home dream row hands to its adapter
 * on each bind, one IndexDTO per entry.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

/**
 * 首页周公解梦
 */
public class CalendarZhouGonBean {
    public List<IndexDTO> index;

    public static class IndexDTO {
        public String title;
        public String word;
        public String desc;
        public String btn;

        public String getTitle() {
            return title;
        }

        public String getWord() {
            return word;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtn() {
            return btn;
        }
    }
}
