package com.fennovel.kmwnl.module.calendar.schedule;

/**
 * 类型 4 的日程提醒，页面同 RemindType1Activity。
 */
public class RemindType4Activity extends RemindType1Activity {
}
