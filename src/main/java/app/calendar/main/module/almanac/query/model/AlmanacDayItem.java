package app.calendar.main.module.almanac.query.model;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacHourModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One day of the almanac as the server gives it for a date (yyyy-MM-dd): its lunar date, its
 * almanac and, where the server has them, its hours and its modern-words sections.
 */
public class AlmanacDayItem {
    public String date;
    public ApiLunarDateModel lunarModel;
    public ApiAlmanacModel almanacModel;
    public List<ApiAlmanacHourModel> hours;
    public ApiModernModel modern;

    /** The day's date, or null when it is missing or not yyyy-MM-dd. */
    public Calendar getCalendar() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public ApiLunarDateModel getLunarModel() {
        return lunarModel;
    }

    public ApiAlmanacModel getAlmanacModel() {
        return almanacModel;
    }

    /** The date as the server keys its days: yyyy-MM-dd. */
    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
