/*
 * Reads colors and strings through the application context held by ContextHolder, so callers need
 * no activity context.
 */
package lib.common.base.res;

import androidx.core.content.ContextCompat;

import com.common.base.ContextHolder;

/** Resources through the application context. */
public class ResUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ContextHolder.getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return ContextHolder.getContext().getString(stringRes);
    }
}
