package com.fennovel.kmwnl.module.calendar.schedule;

/**
 * 类型 2 的日程提醒，页面同 RemindType1Activity。
 */
public class RemindType2Activity extends RemindType1Activity {
}
