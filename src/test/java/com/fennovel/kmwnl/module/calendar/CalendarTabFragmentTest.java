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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
    private final List<TabChangeEvent> tabs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AdService.getInstance().fetchConfig();
        ConstellationManager.getInstance().setCheckedKey("leo");
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalendarTabFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        recycler = activity.findViewById(R.id.recycler_calendar);
        // Twice: the rows' ads and nested lists fill on the looper after the first pass.
        layoutAll();
        layoutAll();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        server.stop();
    }

    @Subscribe
    public void onTab(TabChangeEvent event) {
        tabs.add(event);
    }

    private void layoutAll() {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 30000);
    }

    private <T> T holder(int position, Class<T> type) {
        return type.cast(recycler.findViewHolderForAdapterPosition(position));
    }

    @Test
    public void rowsOfTheDayAreBuiltAndBound() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            types.add(recycler.getAdapter().getItemViewType(i));
        }
        assertEquals(Arrays.asList(1000, 1001, 1009, 1003, 1008, 1004, 1002, 1006, 1007, 1005), types);

        // The month from the server: 2026-12-01 is a Tuesday, so two blanks follow the week header;
        // the 9th is 冬月初一 and shows the month; only today (when in that month) is marked.
        CalendarViewHolder month = holder(0, CalendarViewHolder.class);
        assertEquals("2026年12月", month.monthText.getText().toString());
        assertEquals(7 + 2 + 31, month.monthGrid.getChildCount());
        assertEquals("9\n冬月", ((TextView) month.monthGrid.getChildAt(7 + 2 + 8)).getText().toString());
        Calendar today = Calendar.getInstance();
        for (int day = 1; day <= 31; day++) {
            boolean isToday = today.get(Calendar.YEAR) == 2026 && today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) == day;
            assertEquals(isToday, month.monthGrid.getChildAt(7 + 2 + day - 1).isSelected());
        }

        CalendarLunarViewHolder lunar = holder(1, CalendarLunarViewHolder.class);
        assertEquals("冬月初十", lunar.lunarDateText.getText().toString());
        assertEquals("丙午年 庚子月 丙寅日 【属马】", lunar.ganZhiText.getText().toString());
        assertEquals(4, lunar.lunarAdAdapter.getItemCount());
        assertEquals("今日运势", holder(2, CalendarBigOperationAdViewHolder.class).titleText.getText().toString());
        assertEquals(5, holder(3, CalendarWeatherFifteenViewHolder.class).weatherFiveAdapter.getItemCount());
        assertEquals(2, holder(4, RemindListViewHolder.class).remindAdapter.getItemCount());
        // The ad row asks the ad layer for its place (whether it fills is the ad layer's matter).
        assertNotNull(holder(5, CalendarAdViewHolder.class).adHelper);

        CalendarConstellationViewHolder constellation = holder(6, CalendarConstellationViewHolder.class);
        // The checked constellation's fortune, not the day's default.
        assertEquals("狮子座", constellation.nameText.getText().toString());
        constellation.itemView.performClick();
        assertEquals("tab_constellation", tabs.get(0).tab);

        // A dream entry opens its interpretation by title.
        CalendarAdNewViewHolder dream = holder(7, CalendarAdNewViewHolder.class);
        assertEquals(2, dream.dreamAdapter.getItemCount());
        RecyclerView dreams = dream.itemView.findViewById(R.id.recycler_dream);
        dreams.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneiromancyDetitleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("梦见蛇", started.getStringExtra("name"));

        NewsViewHolder news = holder(9, NewsViewHolder.class);
        assertEquals(18, news.channelLayout.getChildCount());
        assertEquals("推荐", ((TextView) news.channelLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void fiveDayCellPostsTheWeatherTab() {
        CalendarWeatherFifteenViewHolder weather = holder(3, CalendarWeatherFifteenViewHolder.class);
        RecyclerView days = weather.itemView.findViewById(R.id.recycler_weather_five);
        View tomorrow = days.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("-5~4°", ((TextView) tomorrow.findViewById(R.id.tv_temp)).getText().toString());
        tomorrow.performClick();
        assertEquals(1, tabs.size());
        assertEquals("tab_weather", tabs.get(0).tab);
        assertNull(tabs.get(0).extra);
    }
}
