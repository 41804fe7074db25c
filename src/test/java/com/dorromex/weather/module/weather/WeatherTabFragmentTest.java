/*
 * Hosts WeatherTabFragment and FifteenTabFragment in bare AppCompatActivity instances against the
 * local API server, started and stopped per test with its singletons reset. It checks cached
 * weather shown first, the row order, switching areas, and the fifteen-day tab. An area is chosen
 * through WeatherTestSupport.select before the page is shown, and pick calls onResume to act as a
 * return from the picker. Every server answer is awaited with idleUntil, because it arrives off
 * the main thread.
 */
package com.dorromex.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorromex.weather.module.weather.adapter.FifteenListRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.shared.weather.feature.module.city.entity.AreaEntity;
import lib.common.support.prefs.Prefs;
import server.ApiServer;
import shared.core.weather.module.event.TabChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class WeatherTabFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = WeatherTestSupport.start();
    }

    @After
    public void tearDown() {
        WeatherTestSupport.stop(server);
    }

    /**
     * Each call builds a new activity; commitNow attaches the fragment at once, so its views exist
     * when this returns.
     */
    private static <T extends WeatherTabFragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void cachedWeatherFirstThenTheServersRowsInOrder() throws Exception {
        AreaEntity beijing = WeatherTestSupport.select("北京", 39.9042, 116.4074);
        // The cache key is the prefix plus the area id, and the stored JSON holds only a real-time
        // temperature of 18.
        Prefs.putString("sp_key_weather_data" + beijing.getAreaId(), "{\"weatherRealTime\":{\"temperature\":18}}");

        WeatherTabFragment page = show(new WeatherTabFragment());
        assertEquals("北京", page.cityView.getText().toString());
        // Before the server answers, the page shows one row, built from the cached 18.
        assertEquals(1, page.adapter.dataList.size());
        assertEquals(18, (int) page.adapter.dataList.get(0).getWeatherBean().getWeatherRealTime().getTemperature());

        // More than one row means the server's answer has replaced the cached one.
        WeatherTestSupport.idleUntil(() -> page.adapter.getItemCount() > 1);
        List<String> rows = new ArrayList<>();
        for (BaseWeatherModel model : page.adapter.dataList) {
            // A row reads as its type, and ad rows (1009) add their place id. For example, "1009
            // 10020template3D" is the first ad row, and the last has a null place id.
            rows.add(model.getItemType() + (model.getItemType() == 1009 ? " " + model.getAdPlaceId() : ""));
        }
        assertEquals("[1001, 1002, 1009 10020template3D, 1004, 1009 10020template89, 1005, 1006, 1009 null]", rows.toString());
        // The server's temperature of 33 replaces the cached 18 in the first row.
        assertEquals(33, (int) page.adapter.dataList.get(0).getWeatherBean().getWeatherRealTime().getTemperature());
        // the server's copy is the next start's cache
        assertEquals(true, Prefs.getString("sp_key_weather_data" + beijing.getAreaId(), "").contains("\"temperature\":33"));
    }

    /** Picks an area as the city picker does, and comes back to the page. */
    private static void pick(WeatherTabFragment page, String name, double lat, double lng) {
        // The selection is written before onResume, so the page finds the new area when it
        // resumes.
        WeatherTestSupport.select(name, lat, lng);
        page.onResume();
    }

    /** The page shows weather of that temperature, its days from yesterday and its hours from now. */
    private static void assertWeatherFromNow(WeatherTabFragment page, int temperature) throws Exception {
        String nextHour = LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("HH:00"));
        WeatherTestSupport.idleUntil(() -> page.adapter.getItemCount() > 1);
        WeatherBean weather = page.adapter.dataList.get(0).getWeatherBean();
        assertEquals(temperature, (int) weather.getWeatherRealTime().getTemperature());
        // Day 0 of the fifteen is yesterday, labelled 昨天 with yesterday's MM/dd.
        assertEquals("昨天 " + WeatherTestSupport.monthDay(-1), weather.getWeatherFifteens().get(0).getDateWeek() + " " + weather.getWeatherFifteens().get(0).getDateMonth());
        assertEquals("现在", weather.getWeatherHours().get(0).getHourModelHourText());
        String second = weather.getWeatherHours().get(1).getHourModelHourText();
        assertTrue(second, second.equals(nextHour) || second.equals(LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("HH:00"))));
    }

    /** Each area shows the nearest place's weather (a district its city's); one with none fails with no rows. */
    @Test
    public void eachAreaShowsItsNearestPlacesWeatherAndAnAreaWithoutDataNoRows() throws Exception {
        WeatherTestSupport.select("深圳", 22.5431, 114.0579);
        WeatherTabFragment page = show(new WeatherTabFragment());
        assertWeatherFromNow(page, 31);
        pick(page, "广州", 23.1291, 113.2644);
        assertWeatherFromNow(page, 30);
        pick(page, "天河区", 23.1247, 113.3612);
        assertWeatherFromNow(page, 30);
        pick(page, "浦东新区", 31.2214, 121.5447);
        assertWeatherFromNow(page, 27);

        // An area the server has no data for: the failed view appears, the city name still shows,
        // and the list is empty.
        pick(page, "拉萨", 29.65, 91.13);
        WeatherTestSupport.idleUntil(() -> page.failedView.getVisibility() == View.VISIBLE);
        assertEquals("拉萨", page.cityView.getText().toString());
        assertEquals(0, page.adapter.getItemCount());
    }

    /** A tapped day creates the fifteen-day page (as the homepage does) and is scrolled to. */
    @Test
    public void fifteenDayTabListsTheDaysAndScrollsToTheOneAnEventNames() throws Exception {
        WeatherTestSupport.select("上海", 31.2304, 121.4737);
        show(new WeatherTabFragment());
        // The event naming the day six days ahead is posted before the fifteen-day page exists,
        // and the page is expected to scroll to that day once it loads.
        EventBus.getDefault().post(new TabChangeEvent("tab_fifteen", WeatherTestSupport.monthDay(6)));
        FifteenTabFragment page = show(new FifteenTabFragment());
        // Day 0 is yesterday, so position 2 is tomorrow and the day six ahead sits at position 7.
        WeatherTestSupport.idleUntil(() -> page.fifteenAdapter.getItemCount() == 15);
        FifteenListRecyclerAdapter.FifteenListItemViewHolder day = WeatherTestSupport.item(page.recyclerView, 2);
        assertEquals("阴转小雨", day.weatherText.getText().toString());
        assertEquals(7, firstShown(page));

        EventBus.getDefault().post(new TabChangeEvent("tab_fifteen", WeatherTestSupport.monthDay(2)));
        // Day two ahead is position 3; it is checked right after posting, with no idling in
        // between.
        assertEquals(3, firstShown(page));
    }

    private static int firstShown(FifteenTabFragment page) {
        // A fixed 720 by 300 px measure and layout applies any pending scroll, so the layout
        // manager knows which row is first on screen.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 720, 300);
        return ((LinearLayoutManager) page.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
