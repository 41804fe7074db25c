package com.fennovel.kmwnl.core.db.mdoel;

/**
 * A row of table HOUR_YI_JI_MAP: the yi / ji of one two-hour period. id1 is the day's jiazi index
 * (0 = 甲子 .. 59 = 癸亥), id2 the hour (0 = 子时 .. 11 = 亥时); yi and ji are space-separated, null for none.
 */
public class DBHourYiJiModel {
    private int id;
    private int id1;
    private int id2;
    private String yi;
    private String ji;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId1() {
        return id1;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    public int getId2() {
        return id2;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }
}
