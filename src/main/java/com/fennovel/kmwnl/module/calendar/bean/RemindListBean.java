/*
 * Holds one reminder for the home list; the fields are public and each getter just returns its
 * field.
 */
package com.fennovel.kmwnl.module.calendar.bean;

/**
 * 日程提醒：type 1~4 对应四种提醒页面，时间为毫秒。
 */
public class RemindListBean {
    public int id;
    public int type;
    public String title;
    /** 日程开始的时间 */
    public long beginTime;
    /** 提醒的时间 */
    public long timestamp;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
