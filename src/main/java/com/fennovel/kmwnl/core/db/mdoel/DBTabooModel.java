package com.fennovel.kmwnl.core.db.mdoel;

/**
 * A row of table huangli: the day's yi / ji by its 建除 officer jx (0 = 建 .. 11 = 闭) and its jiazi
 * index gz (0 = 甲子 .. 59 = 癸亥); yi and ji are space-separated.
 */
public class DBTabooModel {
    private int id;
    private int jx;
    private int gz;
    private String yi;
    private String ji;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJx() {
        return jx;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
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
