package com.fennovel.kmwnl.core.db.mdoel;

/**
 * A row of table BAI_ALL2: the modern wording (desc) of one yi / ji name (key), e.g. 嫁娶.
 */
public class DBModernModel {
    private int id;
    private String key;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
