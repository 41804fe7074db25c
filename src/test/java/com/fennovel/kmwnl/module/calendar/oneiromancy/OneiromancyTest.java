/*
 * Checks the dream-interpretation pages against the local ApiServer: search, sort list and detail.
 * Each test builds an activity and idles the main looper so served data reaches the adapters. It
 * then lays out a list with firstRow and clicks a row. assertOpened reads the next started intent
 * and checks its target class and name extra. setUp routes RxJava io work to the calling thread,
 * so request work runs synchronously and only main-looper callbacks wait for an idle; tearDown
 * resets it and stops the server.
 */
package com.fennovel.kmwnl.module.calendar.oneiromancy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuqi.wnl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OneiromancyTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** The row view of a list's first item, after the looper has run and the list is laid out. */
    private static View firstRow(Activity activity, int recyclerId) {
        // Idling first lets posted adapter updates land before measuring; without it the list may
        // have no rows, and findViewHolderForAdapterPosition(0) would return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(recyclerId);
        // An exact 1080 by 5000 px size gives the list real bounds, so its rows get holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void assertOpened(Activity from, Class<?> page, String name) {
        // getNextStartedActivity takes the oldest unread intent off Robolectric's queue, so each
        // call must follow the click it checks, and an unchecked start would shift the later
        // checks.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
    }

    @Test
    public void hotWordResultAndSortOpenTheirDreamPages() {
        OneiromancySearchActivity search = Robolectric.buildActivity(OneiromancySearchActivity.class).setup().get();
        // On a hot-word row, the name view, not the row, carries the click.
        firstRow(search, R.id.recycler_hot).findViewById(R.id.tv_hot_name).performClick();
        assertOpened(search, OneiromancyDetitleActivity.class, "梦见蛇");
        // A sort row opens the list page for its category, named in the extra.
        firstRow(search, R.id.recycler_sort).performClick();
        assertOpened(search, OneiromancyListActivity.class, "动物");

        // A keyword matches the dreams' titles and texts, not the answers' keys.
        ((EditText) search.findViewById(R.id.et_search)).setText("content");
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.listAdapter.getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("蛇");
        search.findViewById(R.id.tv_search).performClick();
        // firstRow idles and lays out first, so the result row exists before the count is read.
        TextView result = firstRow(search, R.id.recycler_result).findViewById(R.id.tv_data);
        assertEquals(1, search.listAdapter.getItemCount());
        result.performClick();
        assertOpened(search, OneiromancyDetitleActivity.class, "梦见蛇");

        Intent sort = new Intent().putExtra("name", "动物");
        // The list activity reads its category from the name extra, here 动物, which holds three
        // dreams.
        OneiromancyListActivity list = Robolectric.buildActivity(OneiromancyListActivity.class, sort).setup().get();
        firstRow(list, R.id.recycler_sort_list).findViewById(R.id.tv_hot_name).performClick();
        assertEquals(3, list.adapter.getItemCount());
        assertOpened(list, OneiromancyDetitleActivity.class, "梦见蛇");
    }

    @Test
    public void detailPageShowsTheInterpretation() {
        Intent intent = new Intent().putExtra("name", "梦见下雨");
        // The detail page takes its title from the name extra and fills contentText once the
        // served data is delivered, hence the idle before reading it.
        OneiromancyDetitleActivity detail = Robolectric.buildActivity(OneiromancyDetitleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("梦见下雨", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("梦见下雨，象征烦恼被冲刷干净，心情将变得轻松。细雨绵绵预示好运渐至，暴雨则提醒注意出行安全。", detail.contentText.getText().toString());

        // A name the server does not know.
        intent = new Intent().putExtra("name", "梦见外星人");
        detail = Robolectric.buildActivity(OneiromancyDetitleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // For an unknown name, a fallback text fills contentText instead of leaving it empty.
        assertEquals("暂无解梦", detail.contentText.getText().toString());
    }
}
