package ad.util;

import com.bytedance.msdk.api.TTVideoOption;

/** Video options of the GroMore full-screen and interstitial ads. */
public class VideoOptionUtil {

    public static TTVideoOption create() {
        return new TTVideoOption.Builder().build();
    }
}
