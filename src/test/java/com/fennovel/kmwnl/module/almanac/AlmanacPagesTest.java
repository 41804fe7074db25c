/*
 * Opens the almanac yi/ji query, hour and modern pages with intent extras and checks their
 * adapters and bound rows. Expected values are either computed by the lunar package or fixed for a
 * known date. Each test starts an ApiServer on the port in R.string.api_base_url and makes Rx io
 * work run on the calling thread, so a page's data is loaded once setup and one main-looper idle
 * are done. Rows are built with createViewHolder and bindViewHolder directly, so nothing depends
 * on the list's layout. Teardown stops the server, restores Rx and closes the database so the next
 * test opens its own.
 */
package com.fennovel.kmwnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiHourAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import com.fuqi.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import almanac.db.AlmanacDatabase;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlmanacPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The port comes from the app's own base URL, so the pages' requests reach this server.
        server = ApiServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        // Rx work scheduled on io runs on the subscribing thread, so loads finish inside setup.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        // Each test has its own files: the next one opens the database anew.
        AlmanacDatabase.getInstance().close();
        AlmanacDatabase.instance = null;
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setClass keeps the caller's extras and points the intent at the page; setup takes it
        // through create, start and resume before the idle runs its posted work.
        T activity = Robolectric.buildActivity(page, intent.setClass(app, page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the query page's dates in list order, one per row of its adapter.
     */
    private List<String> queryDates(boolean yiMode, String name) {
        AlmanacYiJiQueryActivity page = open(AlmanacYiJiQueryActivity.class, new Intent().putExtra("isYiMode", yiMode).putExtra("name", name));
        List<String> dates = new ArrayList<>();
        for (AlmanacDayItem day : page.adapter.dataList) {
            dates.add(day.date);
        }
        return dates;
    }

    /** The days from today for half a year whose yi (or ji) has the name, by the lunar package. */
    private static List<LocalDate> expectedDays(boolean yiMode, String name) {
        List<LocalDate> days = new ArrayList<>();
        // Runs from today through the day before today plus six months; a start on 10 June covers
        // 10 June up to 9 December.
        for (LocalDate day = LocalDate.now(); day.isBefore(LocalDate.now().plusMonths(6)); day = day.plusDays(1)) {
            Lunar lunar = Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
            // contains checks whole list entries, so a name matches only an entry equal to it.
            if ((yiMode ? lunar.getDayYi() : lunar.getDayJi()).contains(name)) {
                days.add(day);
            }
        }
        return days;
    }

    @Test
    public void queryPageListsTheDaysThatSuitOrAvoidAName() {
        for (String name : new String[]{"嫁娶", "安床"}) {
            for (boolean yiMode : new boolean[]{true, false}) {
                List<String> expected = new ArrayList<>();
                // LocalDate.toString gives yyyy-MM-dd, the form the page's dates must take, in the
                // same ascending order.
                expectedDays(yiMode, name).forEach(day -> expected.add(day.toString()));
                assertEquals(expected, queryDates(yiMode, name));
            }
        }
        // 会亲友 is no part of 亲友.
        assertTrue(queryDates(true, "亲友").isEmpty());

        AlmanacYiJiQueryActivity page = open(AlmanacYiJiQueryActivity.class, new Intent().putExtra("isYiMode", true).putExtra("name", "嫁娶"));
        assertEquals("宜 嫁娶", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_yi_ji_query);
        // Builds and binds row 0, the first matching day, without a layout pass.
        AlmanacYiJiQueryAdapter.YiJiQueryViewHolder row = page.adapter.createViewHolder(list, 0);
        page.adapter.bindViewHolder(row, 0);
        LocalDate first = expectedDays(true, "嫁娶").get(0);
        Lunar lunar = Solar.fromYmd(first.getYear(), first.getMonthValue(), first.getDayOfMonth()).getLunar();
        // The month is shown as year dot month, for example 2024.06 for a day in June 2024.
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy.MM")), row.monthText.getText().toString());
        assertEquals(String.valueOf(first.getDayOfMonth()), row.dayText.getText().toString());
        assertEquals("星期" + lunar.getWeekInChinese(), row.weekText.getText().toString());
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), row.lunarText.getText().toString());
        assertEquals("值神：" + lunar.getDayTianShen() + " 十二神：" + lunar.getZhiXing(), row.shenText.getText().toString());
    }

    @Test
    public void hourPageBindsEachHourWithItsYiJiAndMarksTheCurrentOne() {
        AlmanacYiJiHourActivity page = open(AlmanacYiJiHourActivity.class, new Intent().putExtra("date", "2024-02-10"));
        AlmanacYiJiHourAdapter adapter = page.adapter;
        // Twelve rows, one per two-hour period of the day.
        assertEquals(12, adapter.getItemCount());
        RecyclerView list = page.findViewById(R.id.recycler_yi_ji_hour);
        // Maps the hour to a row: hour 15 gives 16 / 2 = 8, row 8 for 15:00-16:59; hour 23 gives
        // 24 / 2 = 12, which wraps to row 0.
        int current = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        for (int i = 0; i < 12; i++) {
            AlmanacYiJiHourAdapter.AlmanacYiJiHourItemViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // The current row shows an image background and no content background; every other row
            // shows the reverse.
            assertEquals(i == current, row.imageContainer.getBackground() != null);
            assertEquals(i == current, row.contentLayout.getBackground() == null);
            // The date is fixed, so row 8's texts are stable whatever today is.
            if (i == 8) {
                // 申时 of a 甲辰 day: no yi in the database, ji 诸事不宜.
                assertEquals("申时", row.shichenView.getText().toString());
                assertEquals("吉", row.jixiongView.getText().toString());
                assertEquals("15:00-16:59 冲虎(丙寅)煞南", row.timeView.getText().toString());
                assertEquals("喜神正南 财神正南 福神东南", row.shenView.getText().toString());
                assertEquals("无", row.yiView.getText().toString());
                assertEquals("诸事不宜", row.jiView.getText().toString());
            }
        }
    }

    @Test
    public void modernPageBindsYiJiMeaningsAndTheServersSections() {
        AlmanacModernActivity page = open(AlmanacModernActivity.class, new Intent().putExtra("date", "2024-06-10"));
        AlmanacModernAdapter adapter = page.modernAdapter;
        // Ten sections, and the index list has one entry per section.
        assertEquals(10, adapter.getItemCount());
        assertEquals(10, page.indexAdapter.getItemCount());
        RecyclerView list = page.findViewById(R.id.recycler_modern);
        AlmanacModernAdapter.AlmanacModernViewHolder yiJi = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(yiJi, 0);
        assertEquals("宜忌", yiJi.titleView.getText().toString());
        // 17 yi entries for this date, each with a label and a description.
        assertEquals(17, yiJi.yiAdapter.getItemCount());
        assertEquals("求嗣", yiJi.yiAdapter.dataList.get(0).getLabel());
        assertEquals("指向神明祈求后嗣（子孙）之意。", yiJi.yiAdapter.dataList.get(0).getDesc());
        // A ji entry may have an empty description.
        assertEquals("", yiJi.jiAdapter.dataList.get(3).getDesc());
        assertEquals("栽种", yiJi.jiAdapter.dataList.get(3).getLabel());
        // The yi/ji section fills only its yi and ji lists; otherAdapter stays null.
        assertNull(yiJi.otherAdapter);

        // The last section, at position 9, is built with 9 as its view type and fills
        // otherAdapter.
        AlmanacModernAdapter.AlmanacModernViewHolder xingXiu = adapter.createViewHolder(list, 9);
        adapter.bindViewHolder(xingXiu, 9);
        assertEquals("二十八星宿", xingXiu.titleView.getText().toString());
        assertNotNull(xingXiu.otherAdapter);
        assertEquals("危月燕（凶）", xingXiu.otherAdapter.dataList.get(0).getLabel());
    }
}
