/*
 * Walks the app from launch under Robolectric, with native drawing at 360x640 dp xhdpi, and saves
 * each screen as a PNG. The path runs from SplashActivity and its agreement dialog to the splash
 * ad, then HomeActivity and each bottom tab. The app's requests run on real background threads
 * here, so every wait goes through idleUntil, which idles the main looper and sleeps in turn until
 * a condition holds or 20 s pass. Home is built from the intent the splash started, and its
 * controller is kept so pickCity can pause and resume it once a city is chosen.
 */
package com.fennovel.kmwnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorromex.weather.module.home.HomeActivity;
import com.dorromex.weather.module.city.CitySelectActivity;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.fennovel.kmwnl.splash.SplashActivity;
import com.fuqi.wnl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.common.support.prefs.Prefs;
import server.ApiServer;

/**
 * Starts the app (README "Start"): the API server stand-in, then SplashActivity -> agree -> the
 * splash ad -> the homepage -> each tab, writing a PNG of each screen to target/screens/.
 * Not part of the normal test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    private static ApiServer server;
    private final File screens = new File("target/screens");

    // the server must answer App.onCreate's ad config request, so it starts before the application
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 18080 must match R.string.api_base_url; start asserts it.
        server = ApiServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(18080, Uri.parse(app.getString(R.string.api_base_url)).getPort());
        screens.mkdirs();
        // The stored ad config shows that App's start-up request has finished.
        assertTrue("ad config", idleUntil(() -> Prefs.contains("sp_key_ad_config")));
        // Granted up front so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the bottom-tab config in Prefs; the result is not checked, and the agreement
        // dialog is then taken as the latest dialog.
        idleUntil(() -> Prefs.contains("SP_BOTTOM_TABS"));
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        save("1_agreement", splash.getWindow().getDecorView(), agreement);
        // Accepting the agreement lets the splash go on to load its ad into adContainer.
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("splash ad", idleUntil(() -> splash.adContainer.getChildCount() > 0));
        save("2_splash_ad", splash.getWindow().getDecorView(), null);

        // Moves the main looper's clock four seconds so the splash's delayed step starts the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Robolectric records started activities without launching them, so HomeActivity is built
        // here from that intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = homeController.get();
        int count = home.bottomNavigation.getItemCount();
        // Waits until the last tab's icon has a drawable before any tab is clicked.
        idleUntil(() -> home.bottomNavigation.getIconViewAt(count - 1).getDrawable() != null);
        for (int i = 0; i < count; i++) {
            home.bottomNavigation.getItemViewAt(i).performClick();
            idleFor(1000); // the tab icons reload
            // The weather tab needs a city before its screen has content.
            if ("tab_weather".equals(home.bottomNavigation.tabItems.get(i).getUrl())) {
                pickCity(app, homeController);
            }
            // Names run from 3 upward after the two splash screens, so the first tab's file is
            // 3_home_ followed by its URL.
            save((3 + i) + "_home_" + home.bottomNavigation.tabItems.get(i).getUrl(), home.getWindow().getDecorView(), null);
        }
        System.out.println("[launcher] screens in " + screens.getAbsolutePath());
    }

    /** The weather tab has no city yet: tap its city name and pick the first hot city, as a user would. */
    private static void pickCity(Application app, ActivityController<HomeActivity> homeController) throws InterruptedException {
        // Clicks the city name on whichever WeatherTabFragment is visible, which starts the city
        // picker.
        for (Fragment page : homeController.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof WeatherTabFragment && page.isVisible()) {
                ((WeatherTabFragment) page).cityView.performClick();
            }
        }
        Intent pick = shadowOf(app).getNextStartedActivity();
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        // Needs at least two items, since position 1 is clicked below.
        idleUntil(() -> picker.cityAdapter.getItemCount() > 1);
        // Lays the list out at 720x1280 px by hand so view holders exist;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        picker.cityList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        picker.cityList.layout(0, 0, 720, 1280);
        picker.cityList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pausing and resuming home makes it pass through onResume, as after returning from the
        // picker.
        homeController.pause().resume();
        idleFor(1000);
    }

    /** Idles the main looper (letting other threads post to it) until cond holds, 20 s at most. */
    private static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
        // The deadline is wall-clock time, since other threads do not follow the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to finish and post to the main looper.
            Thread.sleep(20);
        }
        // Checked once more, so a condition met on the last pass still returns true and a timeout
        // returns false.
        return cond.getAsBoolean();
    }

    private static void idleFor(long millis) throws InterruptedException {
        // Idles and sleeps for the given wall-clock time; the condition never holds early, so this
        // always lasts at least millis.
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Draws the window (and a dialog over it, dimmed as on a device) into target/screens/NAME.png. */
    private void save(String name, View decor, Dialog dialog) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Sized to the decor view, so the window must already be laid out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Alpha 150 of 255 darkens the window below the dialog.
            canvas.drawColor(Color.argb(150, 0, 0, 0));
            // Centers the dialog's window: with a 720 px wide screen and a 600 px dialog, it
            // shifts 60 px right.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless; the quality argument 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
