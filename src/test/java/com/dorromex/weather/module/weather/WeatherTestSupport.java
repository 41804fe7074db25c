package com.dorromex.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.db.AreaDatabase;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.shared.weather.feature.module.city.CitySelectionManager;
import app.shared.weather.feature.module.city.entity.AreaEntity;
import lib.wnl.app.net.ApiManager;
import server.ApiServer;
import shared.core.weather.module.event.TabChangeEvent;

/** Shared setup of the weather tests: the server stand-in and a fresh area store. */
public final class WeatherTestSupport {
    private WeatherTestSupport() {
    }

    public static ApiServer start() throws Exception {
        AreaDatabase.instance = null;
        CitySelectionManager.instance = null;
        return ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    public static void stop(ApiServer server) {
        server.stop();
        AreaDatabase.getInstance().close();
        AreaDatabase.instance = null;
        CitySelectionManager.instance = null;
    }

    /** Runs the main looper until the condition holds (at most 5 s): answers come on OkHttp's threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A holder of the list's row, made and bound as the list would. */
    @SuppressWarnings("unchecked")
    public static <VH extends RecyclerView.ViewHolder> VH item(RecyclerView list, int position) {
        RecyclerView.Adapter<VH> adapter = (RecyclerView.Adapter<VH>) list.getAdapter();
        VH holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The server's weather of the area at "lng,lat", as the page gets it. */
    public static WeatherBean weather(String location) throws Exception {
        ApiServer server = start();
        try {
            return ApiManager.getInstance().getApi().getWeather(Collections.singletonMap("location", location)).blockingFirst().data;
        } finally {
            stop(server);
        }
    }

    /** MM/dd of the day so many days from today. */
    public static String monthDay(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM/dd"));
    }

    public static AreaEntity select(String name, double lat, double lng) {
        AreaInfo info = new AreaInfo();
        info.setAreaName(name);
        info.setAreaFullName(name);
        info.setLat(lat);
        info.setLng(lng);
        return CitySelectionManager.getInstance().select(info);
    }

    /** The TabChangeEvents posted while a view is clicked. */
    public static class TabEvents {
        public final List<TabChangeEvent> events = new ArrayList<>();

        @Subscribe
        public void onTabChange(TabChangeEvent event) {
            events.add(event);
        }

        /** The date of the tab_fifteen event a click posts. */
        public static String dateOfClick(View view) {
            TabEvents tabEvents = new TabEvents();
            EventBus.getDefault().register(tabEvents);
            view.performClick();
            EventBus.getDefault().unregister(tabEvents);
            assertEquals("tab_fifteen", tabEvents.events.get(0).tab);
            return tabEvents.events.get(0).extra;
        }
    }
}
