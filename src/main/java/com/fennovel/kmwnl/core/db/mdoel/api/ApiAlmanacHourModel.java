package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;

/**
 * One two-hour period of a day as the server gives it (子时 .. 亥时). The page adds the period's yi / ji
 * row from the almanac database and the position of the current period.
 */
public class ApiAlmanacHourModel {
    public String hour;
    public String jiXiong;
    public String startTime;
    public String endTime;
    public String chongSha;
    public String xiShen;
    public String caiShen;
    public String fuShen;
    public DBHourYiJiModel dbHourYiJiModel;
    public int currentHourPosition = -1;

    public String getHour() {
        return hour;
    }

    public String getJiXiong() {
        return jiXiong;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChongSha() {
        return chongSha;
    }

    public String getXiShen() {
        return xiShen;
    }

    public String getCaiShen() {
        return caiShen;
    }

    public String getFuShen() {
        return fuShen;
    }

    public DBHourYiJiModel getDbHourYiJiModel() {
        return dbHourYiJiModel;
    }

    public int getCurrentHourPosition() {
        return currentHourPosition;
    }
}
