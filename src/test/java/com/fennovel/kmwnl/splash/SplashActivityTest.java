/*
 * Tests the cold and hot splash screens against an ApiServer on port 18080, started once per class
 * because the application requests its ad config as soon as it starts. Each test first waits until
 * that config is stored in Prefs. The first-launch test checks that the agreement dialog ignores
 * back, that agreeing clears needAgreement, requests permissions, shows the splash ad and opens
 * HomeActivity after 3 seconds, and that a later launch skips the dialog. The other tests cover
 * declining the agreement and the hot splash closing after its ad, or only on resume when it was
 * paused.
 */
package com.fennovel.kmwnl.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorromex.weather.module.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.common.base.AppConfig;
import lib.common.support.prefs.Prefs;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Before the application starts: its ad config request must find the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // 18080 is the port of the api_base_url resource, written as a number because this runs in
        // a static method before any test instance exists.
        server = ApiServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void configArrives() throws Exception {
        // Waits up to 1000 rounds of 10 ms (about 10 s) for the startup ad config answer to be
        // stored under sp_key_ad_config.
        assertTrue(idleUntil(() -> Prefs.contains("sp_key_ad_config")));
    }

    @Test
    public void firstLaunchAgreesThenSplashAdThenHomepageAndLaterLaunchesSkipTheAgreement() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The bottom tabs being stored shows the splash's own request was answered before the
        // dialog is inspected.
        assertTrue(idleUntil(() -> Prefs.contains("SP_BOTTOM_TABS")));
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Back while the agreement shows must not finish the splash.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(AppConfig.getInstance().needAgreement());
        // getNextStartedActivity consumes started intents in order, so the permission request is
        // the first one, before any homepage.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(1, splash.adContainer.getChildCount());
        // No homepage yet: the splash ad holds navigation until its time runs out.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Advancing the looper clock 3 seconds ends the ad and starts HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The same dialog object as before means the later launch showed no new agreement.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, later.adContainer.getChildCount());
    }

    @Test
    public void disagreeClosesWithoutHomepage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertTrue(AppConfig.getInstance().needAgreement());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The hot splash closes when its ad ends, or, if it was covered then, when it is back in front. */
    @Test
    public void hotSplashClosesAfterItsAd() {
        HotSplashActivity hot = Robolectric.buildActivity(HotSplashActivity.class).setup().get();
        idle();
        assertEquals(1, hot.adContainer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(hot.isFinishing());

        ActivityController<HotSplashActivity> covered = Robolectric.buildActivity(HotSplashActivity.class).setup();
        idle();
        // Pausing before the 3 seconds pass lets the ad end while covered; the activity then stays
        // open until resume.
        covered.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(covered.get().isFinishing());
        covered.resume();
        assertTrue(covered.get().isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (replies of the server stand-in come on other threads). */
    static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
        // This allows twice TestSupport's limit, and returns the result instead of asserting, so
        // callers wrap it in assertTrue.
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        return cond.getAsBoolean();
    }
}
