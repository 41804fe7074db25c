/*
 * Tells whether an activity can still take UI work: it must be non-null, not finishing and not
 * destroyed.
 */
package common.util;

import android.app.Activity;

/** Activity state checks. */
public class ActivityUtil {

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
