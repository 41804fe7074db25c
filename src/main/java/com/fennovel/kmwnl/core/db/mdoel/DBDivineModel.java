package com.fennovel.kmwnl.core.db.mdoel;

/**
 * A row of table ji_xiong: the day's good spirits (jsyq, 吉神宜趋) and bad ones (xsyj, 凶煞宜忌).
 * key is the month branch followed by the day's ganzhi, e.g. 寅甲辰.
 */
public class DBDivineModel {
    private int id;
    private String key;
    private String jsyq;
    private String xsyj;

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

    public String getJsyq() {
        return jsyq;
    }

    public void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public String getXsyj() {
        return xsyj;
    }

    public void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }
}
