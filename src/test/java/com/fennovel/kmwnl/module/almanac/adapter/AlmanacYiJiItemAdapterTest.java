/*
 * Exercises the yi/ji detail page's name rows against a local ApiServer. setUp starts the server,
 * runs RxJava io work on the calling thread, fetches the ad config and starts the ad SDKs.
 * tearDown undoes each of these and clears the reward flag. The test builds the detail activity
 * and binds the first group and its first name by hand. It then checks three things: a click
 * starts the query activity at once, the 忌 tab flips the mode extra, and with the reward flag set
 * the click waits behind an ad dialog whose close button starts the page.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiDetailActivity;
import com.fennovel.kmwnl.module.almanac.AlmanacYiJiQueryActivity;
import com.fuqi.wnl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ad.config.AdService;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.common.support.prefs.Prefs;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlmanacYiJiItemAdapterTest {
    /**
     * Pref key of the reward flag: setting it makes a name click show the ad first, and tearDown
     * removes it so a set flag does not carry into the next test.
     */
    private static final String FLAG = "sp_key_Almanac_time_JIRI_monthDay";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server listens on the port taken from the app's api_base_url string, so the app's
        // requests reach it without any change to the URL.
        server = ApiServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        // Trampoline runs io-scheduled work synchronously on the calling thread, and tearDown's
        // RxJavaPlugins.reset restores the real scheduler; results posted to the main looper still
        // need the idle that follows.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AdService service = AdService.getInstance();
        service.fetchConfig();
        // Runs the callbacks the fetch posted to the main looper before service.config is read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own start-up request found no server; start the ad SDKs with the fetched ids.
        service.initialized = false;
        service.initSdksFromConfigs(service.config.getAdConfigs());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Prefs.remove(FLAG);
        server.stop();
    }

    @Test
    public void nameOpensQueryPageWithItsModeOrAfterTheRewardAd() {
        AlmanacYiJiDetailActivity activity = Robolectric.buildActivity(AlmanacYiJiDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlmanacYiJiDetailAdapter groups = activity.adapter;
        assertEquals(6, groups.getItemCount());
        RecyclerView list = activity.findViewById(R.id.recycler_yi_ji);
        // Holders are created and bound by hand, so the test does not depend on RecyclerView
        // layout; group.itemAdapter is the nested adapter for this group's names.
        AlmanacYiJiDetailAdapter.AlmanacYiJiDetailViewHolder group = groups.createViewHolder(list, 0);
        groups.bindViewHolder(group, 0);
        assertEquals("婚姻", group.labelView.getText().toString());
        AlmanacYiJiItemAdapter names = group.itemAdapter;
        AlmanacYiJiItemAdapter.YiJiItemViewHolder name = names.createViewHolder(group.recyclerView, 0);
        names.bindViewHolder(name, 0);

        // In yi mode with no flag set, the click starts AlmanacYiJiQueryActivity at once, with
        // isYiMode true and the clicked name as extras.
        name.itemView.performClick();
        Intent query = shadowOf(app).getNextStartedActivity();
        assertEquals(AlmanacYiJiQueryActivity.class.getName(), query.getComponent().getClassName());
        assertTrue(query.getBooleanExtra("isYiMode", false));
        assertEquals("嫁娶", query.getStringExtra("name"));

        // The 忌 tab turns every group's names to ji mode.
        activity.findViewById(R.id.tv_ji).performClick();
        // Both holders are bound again so that they take the mode the tab click set.
        groups.bindViewHolder(group, 0);
        names.bindViewHolder(name, 0);
        name.itemView.performClick();
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("isYiMode", true));

        // With the flag set and the "null" place configured, the reward ad runs before the page opens.
        Prefs.putBoolean(FLAG, true);
        name.itemView.performClick();
        // Nothing started yet: the ad now stands between the click and the page.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Still no page while the dialog is showing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Closing the ad opens the page, in the mode of the name, and clears the flag.
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its × text anywhere in the dialog's decor view; clicking
        // the first match ends the ad.
        ad.getWindow().getDecorView().findViewsWithText(close, "×", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent afterAd = shadowOf(app).getNextStartedActivity();
        assertEquals(AlmanacYiJiQueryActivity.class.getName(), afterAd.getComponent().getClassName());
        assertFalse(afterAd.getBooleanExtra("isYiMode", true));
        assertEquals("嫁娶", afterAd.getStringExtra("name"));
        // Prefs.contains being false means the key was removed, not stored as false.
        assertFalse(Prefs.contains(FLAG));
    }
}
