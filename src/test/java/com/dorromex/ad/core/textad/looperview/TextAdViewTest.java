/*
 * Checks how TextAdView rotates text ads in a flipper, how clicks and the close button reach the
 * ads and the listener, and that rotation waits while the view is detached. The ads are stub
 * NativeResponse objects that log "shown" and "click" entries with their titles into one shared
 * list. The assertions compare the order of those entries. Time moves only when the test idles the
 * main looper, and the flipper advances then.
 */
package com.dorromex.ad.core.textad.looperview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextAdViewTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Only the members the view is expected to call are overridden; registration and clicks are
     * logged with the title so each entry shows which ad it came from.
     */
    private NativeResponse ad(String title) {
        return new NativeResponse() {
            public String getTitle() {
                return title;
            }

            public String getIconUrl() {
                return "";
            }

            public void handleClick(View view) {
                events.add("click " + title);
            }

            public void registerViewForInteraction(View view, AdInteractionListener listener) {
                events.add("shown " + title);
            }
        };
    }

    @Test
    public void rotatesItemsAndCloses() {
        TextAdView view = new TextAdView(RuntimeEnvironment.getApplication());
        view.setOnCloseClickListener(() -> events.add("close"));
        view.setAdData(Arrays.asList(ad("宜嫁娶"), ad("忌动土")));
        // Reads the view's package-visible fields to inspect the flipper directly.
        SafeViewFlipper flipper = view.looperView.flipper;
        assertEquals(2, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());

        // Five seconds of looper time moves the flipper from the first ad to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals("忌动土", ((TextView) flipper.getCurrentView().findViewById(R.id.tv_title)).getText().toString());

        // The click reaches only the ad now shown, while both ads were registered when the data
        // was set; the close listener runs last.
        flipper.performClick();
        view.closeButton.performClick();
        assertEquals("[shown 宜嫁娶, shown 忌动土, click 忌动土, close]", events.toString());
    }

    @Test
    public void loopPausesWhileTheViewIsOffScreen() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        TextAdView view = new TextAdView(root.getContext());
        root.addView(view);
        view.setAdData(Arrays.asList(ad("宜嫁娶"), ad("忌动土")));
        // Detached before any time passes, so the flipper must stay on the first ad for ten
        // seconds; after reattaching, five seconds bring it to the second.
        root.removeView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, view.looperView.flipper.getDisplayedChild());

        root.addView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, view.looperView.flipper.getDisplayedChild());
    }
}
