/*
 * Binds rows of FifteenChartRecyclerAdapter1 and FifteenChartRecyclerAdapter2 directly, using the
 * fifteen days of the server's Beijing weather. It checks that adapter 1 dims a past day, adapter
 * 2 marks today, and a click on either posts a tab_fifteen event carrying that day's MM/dd.
 */
package com.dorromex.weather.module.weather.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.dorromex.weather.module.weather.WeatherTestSupport;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FifteenChartVariantsTest {

    /** The two chart styles no screen uses: same texts, dim past days (1) or mark day 1 (2), a tap opens tab_fifteen. */
    @Test
    public void bothStylesShowTheDayAndOpenTheFifteenTab() throws Exception {
        // weather starts and stops its own server, so the days are fully fetched before any view
        // is made; the location is "lng,lat".
        List<WeatherBean.WeatherFifteen> days = WeatherTestSupport.weather("116.4074,39.9042").getWeatherFifteens();
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());

        FifteenChartRecyclerAdapter1 adapter1 = new FifteenChartRecyclerAdapter1();
        adapter1.setData(days);
        FifteenChartRecyclerAdapter1.FifteenItemViewHolder past = adapter1.onCreateViewHolder(parent, 0);
        adapter1.onBindViewHolder(past, 0);
        // Position 0 is yesterday, a past day, drawn at half alpha.
        assertEquals(0.5f, past.itemView.getAlpha(), 0f);
        assertEquals("34°", past.highTempText.getText().toString());
        assertEquals(WeatherTestSupport.monthDay(-1), WeatherTestSupport.TabEvents.dateOfClick(past.itemView));

        FifteenChartRecyclerAdapter2 adapter2 = new FifteenChartRecyclerAdapter2();
        adapter2.setData(days);
        FifteenChartRecyclerAdapter2.FifteenItemViewHolder today = adapter2.onCreateViewHolder(parent, 0);
        // Position 1 is today and position 2 tomorrow, because the list starts at yesterday.
        adapter2.onBindViewHolder(today, 1);
        FifteenChartRecyclerAdapter2.FifteenItemViewHolder tomorrow = adapter2.onCreateViewHolder(parent, 0);
        adapter2.onBindViewHolder(tomorrow, 2);
        assertEquals("今天", today.weekText.getText().toString());
        // The background constant states are compared so that today's marked background differs
        // from an ordinary day's.
        assertEquals(false, today.itemView.getBackground().getConstantState().equals(tomorrow.itemView.getBackground().getConstantState()));
        assertEquals(WeatherTestSupport.monthDay(1), WeatherTestSupport.TabEvents.dateOfClick(tomorrow.itemView));
    }
}
