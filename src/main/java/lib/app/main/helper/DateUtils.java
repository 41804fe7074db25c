/*
 * Turns millisecond times into Chinese date text in the device's default time zone. A fresh
 * SimpleDateFormat is made for each call because that class is not thread-safe.
 */
package lib.app.main.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日程的日期文字，时间都是毫秒。
 */
public class DateUtils {
    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1 through Saturday as 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** 2026年12月25日 */
    public static String formatDateText(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /** 星期五 */
    public static String formatWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 距今天的天数：还有7天、今天、已过3天 */
    public static CharSequence formatRemainTime(long time) {
        // Both times are moved to the same point of their local day, so only the date counts.
        // Today at 23:00 and tomorrow at 01:00 therefore give 1 and "还有1天". A time two days back
        // gives -2 and "已过2天".
        long days = (startOfDay(time) - startOfDay(System.currentTimeMillis())) / (24 * 60 * 60 * 1000L);
        if (days == 0) {
            return "今天";
        }
        return days > 0 ? "还有" + days + "天" : "已过" + (-days) + "天";
    }

    /** 2026年12月 */
    public static String formatYearTime(long time) {
        return format("yyyy年MM月", time);
    }

    /** 当月的几号：25 */
    public static String formatMonthNumber(long time) {
        return format("dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Noon of the day, so that a daylight-saving shift does not change the day count.
        return calendar.getTimeInMillis() + 12 * 60 * 60 * 1000L;
    }
}
