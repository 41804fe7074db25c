package lib.wnl.app.util.track;

/** What happened to an ad. */
public enum TrackEvent {
    REQUEST, SHOW, CLICK, ERROR, CLOSECLICK, SKIPCLICK, SKIPCLICKVIEW
}
