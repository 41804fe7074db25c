package ads.core.slot;

/** What kind of ad a request is for. */
public enum AdStrategy {
    SPLASH, REWARDVIDEOAD
}
