package ads.core;

import android.content.Context;

/** What the app hands AdManager: the loader of ad places and the start of the ad SDKs. */
public interface AdSdkProvider {

    AdLoader createLoader();

    void init(Context context);
}
