/*
 * Immutable value for one constellation: its key, display name, start and end dates as "MM.dd"
 * text, and an icon resource id. Every field is final and set only by the constructor, and the
 * getters return them unchanged. The dates are kept as text and are not parsed or checked here.
 */
package modules.app.core.feature.calendar.constellation;

/** One of the twelve constellations: its key, name, date range ("MM.dd") and icon. */
public class ConstellationInfo {
    private final String key;
    private final String name;
    private final String startDate;
    private final String endDate;
    private final int iconRes;

    public ConstellationInfo(String key, String name, String startDate, String endDate, int iconRes) {
        this.key = key;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIconRes() {
        return iconRes;
    }
}
