package shared.core.weather.module.event;

/** Asks the homepage to switch to a bottom tab (its url key), with an optional extra such as a date. */
public class TabChangeEvent {
    public final String tab;
    public final String extra;

    public TabChangeEvent(String tab, String extra) {
        this.tab = tab;
        this.extra = extra;
    }
}
