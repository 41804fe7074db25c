package lib.wnl.app.util;

import ads.core.slot.AdStrategy;
import ads.core.slot.EmptyAdListener;

/** Listener of a splash screen's ad, for the given strategy. */
public abstract class SplashAdListener extends EmptyAdListener {
    public SplashAdListener(AdStrategy strategy) {
    }
}
