/*
 * Builds HomeActivity with its bottom tabs stored as JSON in Prefs, then checks the tab list, the
 * calendar icon and tab switching by TabChangeEvent. One API server on port 18080 runs for the
 * whole class and serves the tab icons that Glide loads. NATIVE graphics mode gives real bitmap
 * pixels, so whitePixels can count what drawDayText paints.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dorromex.weather.weight.BottomNavigationViewEx;

import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import lib.common.support.prefs.Prefs;
import server.ApiServer;
import shared.core.weather.module.event.TabChangeEvent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, not per test, and stopped in stopServer.
        server = ApiServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void tabsFromStoredJsonTodayOnCalendarTabAndTabChangeEvent() throws Exception {
        // Calendar comes first, so it is the tab selected and visible at start.
        Prefs.putString("SP_BOTTOM_TABS", "[" + tab("日历", "tab_calendar") + "," + tab("天气", "tab_weather") + "]");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        BottomNavigationViewEx nav = home.bottomNavigation;
        assertEquals(2, nav.getItemCount());
        assertEquals("天气", nav.getMenu().getItem(1).getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_calendar").isVisible());

        // the calendar tab's icon comes from the server through Glide, today's day drawn on it in white
        ImageView icon = nav.getIconViewAt(0);
        // Polls for up to 20 s, idling the main looper every 20 ms, because the icon arrives from
        // Glide's background loading.
        long end = System.currentTimeMillis() + 20000;
        while (!(icon.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("day drawn", whitePixels(((BitmapDrawable) icon.getDrawable()).getBitmap()) > 0);
        // the loaded (cached, possibly immutable) icon itself stays as it came
        Bitmap loaded = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(whitePixels(nav.drawDayText(loaded, "18", Color.WHITE)) > 0);
        assertEquals(0, whitePixels(loaded));

        // The event names the tab by its url key; the test expects the bar to move to index 1 and
        // the weather fragment to replace the calendar one.
        EventBus.getDefault().post(new TabChangeEvent("tab_weather", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_weather").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("tab_calendar").isVisible());
        controller.destroy();
    }

    /**
     * Counts only pixels exactly equal to opaque white, so blended edges of the drawn text are not
     * counted.
     */
    private static int whitePixels(Bitmap bitmap) {
        int white = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                white += bitmap.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        return white;
    }

    /**
     * tab("日历", "tab_calendar") gives icon URLs ending icons/tab_calendar_off.png and _on.png, and
     * url "tab_calendar", the same key used as the fragment tag. Values are inserted unescaped, so
     * they must not contain quotes.
     */
    private static String tab(String title, String url) {
        return "{\"title\":\"" + title + "\",\"titleNoChecked\":\"#999999\",\"titleChecked\":\"#E03C3C\",\"iconNoChecked\":\""
                + icons() + url + "_off.png\",\"iconChecked\":\"" + icons() + url + "_on.png\",\"url\":\"" + url + "\"}";
    }

    /** The server stand-in's icons, at the api_base_url setting. */
    private static String icons() {
        // icons/ is appended directly, so the result is a sub-path only when api_base_url ends
        // with a slash.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "icons/";
    }
}
