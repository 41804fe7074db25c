/*
 * Carries one home-page day to the calendar row holders, and each holder reads only its own
 * fields. year, month and lunarDays build the month grid, the lunar strings fill the almanac row,
 * and city and weatherList fill the weather row. remindList, dream and constellation each feed
 * their own row.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

/**
 * 日历首页某一天的数据：当月每天的农历、当天黄历、五日天气、日程、周公解梦和星座运势。
 */
public class CalendarTabBean {
    public int year;
    /**
     * This is 1-based; the month grid subtracts 1 for java.util.Calendar.
     */
    public int month;
    /** 当月每天的农历文字（初一写月名，节气日写节气），第 0 项是 1 日 */
    public List<String> lunarDays;
    public String lunarDate;
    public String ganZhi;
    public String yi;
    public String ji;
    public String chongSha;
    public String city;
    public List<CalendarWeatherFifteen> weatherList;
    public List<RemindListBean> remindList;
    public CalendarZhouGonBean dream;
    public Constellation constellation;

    /** 一天的天气 */
    public static class CalendarWeatherFifteen {
        public String weekDate;
        public String monthDate;
        public String weatherText;
        public float tempLow;
        public float tempHigh;
        public int weatherCode;

        public String getWeekDate() {
            return weekDate;
        }

        public String getMonthDate() {
            return monthDate;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public float getTempLow() {
            return tempLow;
        }

        public float getTempHigh() {
            return tempHigh;
        }

        public int getWeatherCode() {
            return weatherCode;
        }
    }

    /** 星座的今日运势摘要 */
    public static class Constellation {
        public String name;
        public String date;
        public String desc;
    }
}
