package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsFeedAd, one loaded feed ad. getFeedView is the placeholder;
 * once the app has put it in a container it reports onAdShow. Tapping it reports onAdClicked; its
 * "×" reports onDislikeClicked (removing the view is the app's part, as with the real SDK).
 */
public final class KsFeedAd {

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            View view = AdPlaceholder.create(context, Color.rgb(255, 80, 0), false, v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            feedView = view;
            AdPlaceholder.post(() -> {
                if (listener != null && view.getParent() != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
