/*
 * Holds the string ids of analytics events as constants, so every caller sends the same spelling.
 * Each value is its constant's name in lower case, and they are grouped by screen: splash,
 * almanac, calendar, dream and life index.
 */
package lib.wnl.app.util.track.event;

/** Ids of the analytics events. */
public class EventKey {
    public static final String V_OPEN_SPLASH = "v_open_splash";
    public static final String V_SPLASH_START = "v_splash_start";
    public static final String V_ALMANAC_LUCKY_DAY_CLICK = "v_almanac_lucky_day_click";
    public static final String V_ALMANAC_YIJI_NAME_CLICK = "v_almanac_yiji_name_click";
    public static final String V_CALENDAR_ZHOUGONGYY_1_CLICK = "v_calendar_zhougongyy_1_click";
    public static final String V_CALENDAR_ZHOUGONGYY_2_CLICK = "v_calendar_zhougongyy_2_click";
    public static final String V_DREAM_HOT_WORD_CLICK = "v_dream_hot_word_click";
    public static final String V_LIFE_INDEX_CLICK = "v_life_index_click";
    public static final String V_LIFE_INDEX_OPERATION_CLICK = "v_life_index_operation_click";
}
