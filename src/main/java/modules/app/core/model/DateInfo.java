package modules.app.core.model;

import java.util.Locale;

/** A picked date. */
public class DateInfo {
    public int year;
    /** 1 to 12 */
    public int month;
    public int day;

    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The date as "yyyy年MM月dd日", e.g. "1990年05月20日". */
    public String getDisplayText() {
        return String.format(Locale.CHINA, "%04d年%02d月%02d日", year, month, day);
    }
}
