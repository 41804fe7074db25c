/*
 * Converts between dp and pixels, reads screen and status bar sizes, builds ad containers and
 * returns the device id. In metrics, a null context falls back to the application context.
 */
package lib.common.base.util;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.base.ContextHolder;

/** Screen sizes and unit conversions. */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10.3 dp at density 3 is 30.9
        // + 0.5 = 31.4, which gives 31.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system status_bar_height dimen by name. If the platform has no such
        // resource, 0 is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A container of the given width for an ad, its height following the ad. */
    public static ViewGroup createAdContainer(Context context, int width) {
        FrameLayout container = new FrameLayout(context);
        // The width is in pixels, and the WRAP_CONTENT height lets the ad set the height.
        container.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /** The id the ad SDKs know this user by: the device's Android id. */
    public static String getUserId() {
        Context context = ContextHolder.getContext();
        // Returns an empty string while no context is held.
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : ContextHolder.getContext()).getResources().getDisplayMetrics();
    }
}
