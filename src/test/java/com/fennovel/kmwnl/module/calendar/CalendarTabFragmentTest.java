/*
 * Drives CalendarTabFragment inside a bare FragmentActivity against the local ApiServer and checks
 * each row of its day list. setUp starts the server, runs io work synchronously, fetches the ad
 * config and checks leo as the constellation. It then commits the fragment and lays the list out
 * in one tall pass, so each row has a bound holder. Finally it registers the test on the default
 * EventBus, where onTab collects each TabChangeEvent the rows post. One test walks the rows in
 * order and compares them with values from the lunar library or the server; the other follows a
 * five-day weather cell's click to its tab event.
 */
package com.fennovel.kmwnl.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdNewViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarBigOperationAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarWeatherFifteenViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.RemindListViewHolder;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyDetitleActivity;
import com.fuqi.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.Arrays;
import java.util.List;

import ad.config.AdService;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import lib.wnl.app.data.constellation.ConstellationManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ApiServer;
import shared.core.weather.module.event.TabChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class CalendarTabFragmentTest {
    private ApiServer server;
    private FragmentActivity activity;
    private RecyclerView recycler;
    /**
     * Filled by onTab; JUnit makes a new test instance per test method, so each test starts with
     * an empty list.
     */
    private final List<TabChangeEvent> tabs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AdService.getInstance().fetchConfig();
        // Set before the fragment is built, so the constellation row shows leo's fortune (狮子座)
        // rather than the day's default.
        ConstellationManager.getInstance().setCheckedKey("leo");
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists for the findViewById
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalendarTabFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        recycler = activity.findViewById(R.id.recycler_calendar);
        // Twice: the rows' ads and nested lists fill on the looper after the first pass.
        layoutAll();
        layoutAll();
        // Registered after the layout passes, so only events from the tests' own clicks land in
        // tabs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * EventBus's default thread mode delivers on the posting thread; clicks run on the test
     * thread, so tabs is filled before the next assert.
     */
    @Subscribe
    public void onTab(TabChangeEvent event) {
        tabs.add(event);
    }

    private void layoutAll() {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 30000 px size gives every row room to be laid out, so
        // findViewHolderForAdapterPosition returns a holder for each position the tests read, up
        // to 9.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
    }

    /**
     * Casts the holder at a position to the expected class: a ClassCastException means a different
     * row type sits there, and null means the row was not laid out.
     */
    private <T> T holder(int position, Class<T> type) {
        return type.cast(recycler.findViewHolderForAdapterPosition(position));
    }

    @Test
    public void rowsOfTheDayAreBuiltAndBound() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            types.add(recycler.getAdapter().getItemViewType(i));
        }
        // View types in row order; the holder positions read below, 0 to 9, rely on this order.
        assertEquals(Arrays.asList(1000, 1001, 1009, 1003, 1008, 1004, 1002, 1006, 1007, 1005), types);

        // Today's month from the server: a blank for each weekday before the 1st follows the week
        // header (Sunday first); a lunar month's first day shows the month; only today is marked.
        LocalDate today = LocalDate.now();
        // getValue is 1 for Monday through 7 for Sunday, so % 7 is the blank count in a
        // Sunday-first week: a month starting on Wednesday (3) gets 3 blanks, one starting on
        // Sunday (7) gets 0.
        int blanks = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        CalendarViewHolder month = holder(0, CalendarViewHolder.class);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", month.monthText.getText().toString());
        // Children are 7 week-header cells, then the blanks, then one cell per day; a 31-day month
        // starting on Wednesday has 7 + 3 + 31 = 41.
        assertEquals(7 + blanks + today.lengthOfMonth(), month.monthGrid.getChildCount());
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            // Day d's cell sits after the header and blanks, at index 7 + blanks + d - 1.
            View cell = month.monthGrid.getChildAt(7 + blanks + day - 1);
            Lunar lunar = Solar.fromYmd(today.getYear(), today.getMonthValue(), day).getLunar();
            // Label priority: the solar term if the day has one, else the lunar month name plus 月
            // on lunar day 1, else the lunar day.
            String text = !lunar.getJieQi().isEmpty() ? lunar.getJieQi() : lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
            assertEquals(day + "\n" + text, ((TextView) cell).getText().toString());
            assertEquals(day == today.getDayOfMonth(), cell.isSelected());
        }

        Lunar lunarToday = Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar();
        CalendarLunarViewHolder lunar = holder(1, CalendarLunarViewHolder.class);
        // The lunar row shows month plus day in Chinese, and the ganzhi line adds year, month and
        // day pillars and the zodiac animal.
        assertEquals(lunarToday.getMonthInChinese() + "月" + lunarToday.getDayInChinese(), lunar.lunarDateText.getText().toString());
        assertEquals(lunarToday.getYearInGanZhi() + "年 " + lunarToday.getMonthInGanZhi() + "月 " + lunarToday.getDayInGanZhi() + "日 【属" + lunarToday.getYearShengXiao() + "】", lunar.ganZhiText.getText().toString());
        assertEquals(4, lunar.lunarAdAdapter.getItemCount());
        assertEquals("今日运势", holder(2, CalendarBigOperationAdViewHolder.class).titleText.getText().toString());
        assertEquals(5, holder(3, CalendarWeatherFifteenViewHolder.class).weatherFiveAdapter.getItemCount());
        assertEquals(2, holder(4, RemindListViewHolder.class).remindAdapter.getItemCount());
        // The ad row asks the ad layer for its place (whether it fills is the ad layer's matter).
        assertNotNull(holder(5, CalendarAdViewHolder.class).adHelper);

        CalendarConstellationViewHolder constellation = holder(6, CalendarConstellationViewHolder.class);
        // The checked constellation's fortune, not the day's default.
        assertEquals("狮子座", constellation.nameText.getText().toString());
        // Clicking the constellation row posts a TabChangeEvent rather than starting an activity;
        // tabs.get(0) is the first event since setUp registered the test.
        constellation.itemView.performClick();
        assertEquals("tab_constellation", tabs.get(0).tab);

        // A dream entry opens its interpretation by title.
        CalendarAdNewViewHolder dream = holder(7, CalendarAdNewViewHolder.class);
        assertEquals(2, dream.dreamAdapter.getItemCount());
        RecyclerView dreams = dream.itemView.findViewById(R.id.recycler_dream);
        // The nested dream list was filled and laid out by the second layoutAll pass, so its first
        // holder exists; its title travels as the name extra.
        dreams.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneiromancyDetitleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("梦见蛇", started.getStringExtra("name"));

        NewsViewHolder news = holder(9, NewsViewHolder.class);
        // The news row builds one channel view per channel, 18 in all, with 推荐 first.
        assertEquals(18, news.channelLayout.getChildCount());
        assertEquals("推荐", ((TextView) news.channelLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void fiveDayCellPostsTheWeatherTab() {
        CalendarWeatherFifteenViewHolder weather = holder(3, CalendarWeatherFifteenViewHolder.class);
        RecyclerView days = weather.itemView.findViewById(R.id.recycler_weather_five);
        // Position 1 of the five-day list is tomorrow, position 0 today.
        View tomorrow = days.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("-5~4°", ((TextView) tomorrow.findViewById(R.id.tv_temp)).getText().toString());
        // Labelled from the day asked (today).
        assertEquals("明天", ((TextView) tomorrow.findViewById(R.id.tv_date_week)).getText().toString());
        // MM/dd zero-pads, so 5 March reads 03/05; both label and date follow the device clock's
        // today.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM/dd")), ((TextView) tomorrow.findViewById(R.id.tv_date_month)).getText().toString());
        tomorrow.performClick();
        assertEquals(1, tabs.size());
        assertEquals("tab_weather", tabs.get(0).tab);
        // This cell's event names the weather tab and carries no extra.
        assertNull(tabs.get(0).extra);
    }
}
