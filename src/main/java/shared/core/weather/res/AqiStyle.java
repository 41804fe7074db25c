/*
 * Maps an AQI value to one of six level colours and wraps that colour in a rounded background
 * drawable. getColor walks LIMITS and takes the colour of the first bound the value does not
 * exceed, and the sixth colour covers everything above the last bound.
 */
package shared.core.weather.res;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Colours of the AQI levels (优, 良, 轻度, 中度, 重度, 严重). */
public class AqiStyle {
    private static final int[] LIMITS = {50, 100, 150, 200, 300};
    private static final int[] COLORS = {
            Color.parseColor("#2DC653"), Color.parseColor("#E6C229"), Color.parseColor("#F18F01"),
            Color.parseColor("#D7263D"), Color.parseColor("#8E3B9E"), Color.parseColor("#7E1F2D")};

    /**
     * Bounds are inclusive: 50 gives the first colour, 50.5 the second, and 301 falls through to
     * the last; NaN fails every comparison and also gets the last colour.
     */
    public static int getColor(float aqi) {
        for (int i = 0; i < LIMITS.length; i++) {
            if (aqi <= LIMITS[i]) {
                return COLORS[i];
            }
        }
        return COLORS[COLORS.length - 1];
    }

    public static Drawable getAqiBackground(float aqi) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColor(aqi));
        // GradientDrawable takes this radius in pixels, not dp.
        drawable.setCornerRadius(8);
        return drawable;
    }
}
