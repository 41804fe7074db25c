package com.fennovel.kmwnl.core.db.mdoel.api;

/**
 * A day's lunar date as the server gives it: week 星期六, lunarDate 正月初一, lunarYear 甲辰, zodiac 龙,
 * lunarMonth 正 and lunarDay 初一.
 */
public class ApiLunarDateModel {
    public String week;
    public String lunarDate;
    public String lunarYear;
    public String zodiac;
    public String lunarMonth;
    public String lunarDay;

    public String getWeek() {
        return week;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }
}
