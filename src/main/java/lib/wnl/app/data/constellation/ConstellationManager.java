/*
 * Holds the twelve constellations as ConstellationInfo entries and maps a calendar date to one of
 * them by month-day ranges. The profile fields and the checked key are stored in Prefs as strings,
 * so they outlive the process. Every getter reads Prefs afresh. save writes only the profile and
 * leaves the checked key alone. clear removes both, so afterwards the default key is "aries"
 * again.
 */
package lib.wnl.app.data.constellation;

import android.text.TextUtils;

import com.fuqi.wnl.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.common.support.prefs.Prefs;
import modules.app.core.feature.calendar.constellation.ConstellationInfo;

/**
 * The twelve constellations, the user's saved profile (name, sex, birthday "yyyy年MM月dd日") and
 * the constellation the constellation tab shows, all kept in Prefs.
 */
public class ConstellationManager {
    private static final String KEY_NAME = "sp_key_constellation_name";
    private static final String KEY_SEX = "sp_key_constellation_sex";
    private static final String KEY_BIRTHDAY = "sp_key_constellation_birthday";
    private static final String KEY_SAVED = "sp_key_constellation_saved";
    private static final String KEY_CHECKED = "sp_key_constellation_checked";

    private static final ConstellationManager instance = new ConstellationManager();
    /**
     * A LinkedHashMap keeps insertion order, so getKeys and the range search both go from aries to
     * pisces.
     */
    private final Map<String, ConstellationInfo> infos = new LinkedHashMap<>();

    private ConstellationManager() {
        // Start and end are "MM.dd" strings; getConstellation strips the dot to compare them as
        // numbers.
        add("aries", "白羊座", "03.21", "04.19", R.drawable.ic_constellation_aries);
        add("taurus", "金牛座", "04.20", "05.20", R.drawable.ic_constellation_taurus);
        add("gemini", "双子座", "05.21", "06.21", R.drawable.ic_constellation_gemini);
        add("cancer", "巨蟹座", "06.22", "07.22", R.drawable.ic_constellation_cancer);
        add("leo", "狮子座", "07.23", "08.22", R.drawable.ic_constellation_leo);
        add("virgo", "处女座", "08.23", "09.22", R.drawable.ic_constellation_virgo);
        add("libra", "天秤座", "09.23", "10.23", R.drawable.ic_constellation_libra);
        add("scorpio", "天蝎座", "10.24", "11.22", R.drawable.ic_constellation_scorpio);
        add("sagittarius", "射手座", "11.23", "12.21", R.drawable.ic_constellation_sagittarius);
        add("capricorn", "摩羯座", "12.22", "01.19", R.drawable.ic_constellation_capricorn);
        add("aquarius", "水瓶座", "01.20", "02.18", R.drawable.ic_constellation_aquarius);
        add("pisces", "双鱼座", "02.19", "03.20", R.drawable.ic_constellation_pisces);
    }

    private void add(String key, String name, String start, String end, int icon) {
        infos.put(key, new ConstellationInfo(key, name, start, end, icon));
    }

    public static ConstellationManager getInstance() {
        return instance;
    }

    /** The twelve keys, from aries to pisces. */
    public List<String> getKeys() {
        return new ArrayList<>(infos.keySet());
    }

    public ConstellationInfo getInfo(String key) {
        return infos.get(key);
    }

    /** The key of the constellation the date falls in, e.g. "taurus" for 20 May. */
    public String getConstellation(Calendar calendar) {
        // The month and day become one number, month * 100 + day: 20 May gives 5 * 100 + 20 = 520,
        // which is inside taurus's 420..520.
        int monthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        for (ConstellationInfo info : infos.values()) {
            int start = Integer.parseInt(info.getStartDate().replace(".", ""));
            int end = Integer.parseInt(info.getEndDate().replace(".", ""));
            // 摩羯座 runs over the new year, so its start is after its end.
            if (start <= end ? monthDay >= start && monthDay <= end : monthDay >= start || monthDay <= end) {
                return info.getKey();
            }
        }
        // The twelve ranges join end to end, from 321 round to 320 of the next year, so any real
        // date matches one of them and this null is not reached.
        return null;
    }

    /** The shown constellation: the one picked in the selector, else the saved birthday's, else aries. */
    public String getCheckedKey() {
        String birthday = getBirthday();
        String key = null;
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Calendar calendar = Calendar.getInstance();
                // The birthday is parsed on every call, even when a stored key will win below.
                calendar.setTime(new SimpleDateFormat("yyyy年MM月dd").parse(birthday));
                key = getConstellation(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The computed key is only the default: a key stored by setCheckedKey wins, even if a
        // different birthday is saved afterwards.
        return Prefs.getString(KEY_CHECKED, key == null ? "aries" : key);
    }

    public void setCheckedKey(String key) {
        Prefs.putString(KEY_CHECKED, key);
    }

    /** Forgets the profile and the picked constellation. */
    public void clear() {
        Prefs.remove(KEY_NAME);
        Prefs.remove(KEY_SEX);
        Prefs.remove(KEY_BIRTHDAY);
        Prefs.remove(KEY_SAVED);
        Prefs.remove(KEY_CHECKED);
    }

    /** @param sex 1 男, 2 女 */
    public void save(String name, int sex, String birthday) {
        Prefs.putString(KEY_NAME, name);
        // Sex is stored as its decimal string, which getSex parses back to an int.
        Prefs.putString(KEY_SEX, String.valueOf(sex));
        Prefs.putString(KEY_BIRTHDAY, birthday);
        // The saved flag is the string "true", not a boolean, which matches the "false" default in
        // getSavedFlag.
        Prefs.putString(KEY_SAVED, "true");
    }

    public String getName() {
        return Prefs.getString(KEY_NAME, "");
    }

    public int getSex() {
        // With no profile saved, this yields 1 from the "1" default.
        return Integer.parseInt(Prefs.getString(KEY_SEX, "1"));
    }

    public String getBirthday() {
        return Prefs.getString(KEY_BIRTHDAY, "");
    }

    /** "true" once a profile is saved, else "false". */
    public String getSavedFlag() {
        return Prefs.getString(KEY_SAVED, "false");
    }
}
