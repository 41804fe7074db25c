/*
 * Pairs a list row's view type with its content, which is the day's CalendarTabBean or a place id,
 * all left as the caller passed them.
 */
package modules.app.core.feature.calendar.home.item;

import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;

/**
 * 日历首页的一行：view type 1000~1009 和这一行的数据（当天的数据，或广告位、运营位的 id）。
 */
public class CalendarItem {
    public int viewType;
    public CalendarTabBean bean;
    public String placeId;

    public CalendarItem(int viewType, CalendarTabBean bean, String placeId) {
        this.viewType = viewType;
        this.bean = bean;
        this.placeId = placeId;
    }

    public int getViewType() {
        return viewType;
    }
}
