/*
 * Gives empty bodies for five AdListener callbacks, so a subclass such as AdWaterfall's wrapper
 * only overrides the ones it needs; onSuccess, onFail and onDismiss stay abstract.
 */
package ads.core.slot;

import android.view.View;

public abstract class EmptyAdListener implements AdListener {

    @Override
    public void onStart(String placeId) {

    }

    @Override
    public void onWaterfallDone(boolean success, String placeId, String adSource, String loadInfo) {

    }

    @Override
    public void onRequest(AdPlatform platform) {

    }

    @Override
    public void onClick(AdPlatform platform) {

    }

    @Override
    public void onRender(View adView, AdPlatform platform, String jsonStr) {

    }
}
