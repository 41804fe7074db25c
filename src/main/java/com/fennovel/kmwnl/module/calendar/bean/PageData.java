package com.fennovel.kmwnl.module.calendar.bean;

import com.icecream.adshell.http.AdBean;

import java.util.Calendar;
import java.util.List;

import app.calendar.main.module.almanac.query.model.AlmanacDayItem;

/**
 * What one row of the almanac tab shows: the day (its date and the server's almanac of it, null
 * when the server has none), the entries of an operation place, or the place of an SDK ad.
 */
public class PageData {
    public Calendar calendar;
    public AlmanacDayItem dayItem;
    public List<AdBean.OperationData> operationData;
    public String placeId;
}
