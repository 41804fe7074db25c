/*
 * Writes debug log lines, tagged wnl unless a tag is given.
 */
package com.common.base.log;

import android.util.Log;

/** The app's log. */
public class LogUtil {
    private static final String TAG = "wnl";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // A null message is printed as null.
        Log.d(tag, String.valueOf(msg));
    }
}
