package com.fennovel.kmwnl.core.db.mdoel.api;

/**
 * A day's almanac as the server gives it: its spirits (值神, 十二神, 星宿), the year, month and day
 * ganzhi, and the keys of the almanac database: jx, the 建除 officer (0 = 建 .. 11 = 闭), and gz, the
 * day's jiazi index (0 = 甲子 .. 59 = 癸亥).
 */
public class ApiAlmanacModel {
    public String zhiShen;
    public String jc12Shen;
    public String xingXiu;
    public String yearGanZhi;
    public String monthGanZhi;
    public String dayGanZhi;
    public int jx;
    public int gz;

    public String getZhiShen() {
        return zhiShen;
    }

    public String getJc12Shen() {
        return jc12Shen;
    }

    public String getXingXiu() {
        return xingXiu;
    }
}
