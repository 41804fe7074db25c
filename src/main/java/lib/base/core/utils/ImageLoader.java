/*
 * Loads images into ImageViews, with Glide.with(view) tying each request to that view.
 */
package lib.base.core.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Images through Glide. */
public class ImageLoader {

    public static void loadUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadRoundedUrl(ImageView view, String url, int radiusPx) {
        // Glide's RoundedCorners rejects a radius of 0 or less, so such a radius is raised to 1
        // pixel.
        Glide.with(view).load(url).transform(new RoundedCorners(Math.max(radiusPx, 1))).into(view);
    }

    public static void loadResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
