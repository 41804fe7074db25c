/*
 * The detail page compares a hit's title with the requested name and shows that hit's content.
 */
package com.fennovel.kmwnl.module.calendar.bean;

/**
 * 周公解梦搜索结果
 */
public class SeachListBean {

    /** 一条梦：名称和解梦 */
    public static class InfoDTO {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }
    }
}
