/*
 * Builds WeatherPageAdapter rows by view type with Beijing weather fetched in setUp, then checks
 * their inner lists and clicks. row creates a holder for the type, binds a model carrying the
 * bean, and returns the ListRowViewHolder's inner RecyclerView. Inner rows are then created and
 * bound with WeatherTestSupport.item. One test replaces OperationRouter.instance with a recorder,
 * and tearDown clears it so later tests do not see the replacement.
 */
package com.dorromex.weather.module.weather.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.json.JsonUtil;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.LifeIndexDetailActivity;
import com.dorromex.weather.module.weather.WeatherTestSupport;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.icecream.adshell.http.AdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.action.OperationRouter;
import lib.common.support.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageAdapterTest {
    private AppCompatActivity activity;
    private WeatherBean bean;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Fetched again for each test, through a server that weather starts and stops itself.
        bean = WeatherTestSupport.weather("116.4074,39.9042");
    }

    @After
    public void tearDown() {
        OperationRouter.instance = null;
    }

    /** The page's row of the type, bound, and the row's inner list. */
    private RecyclerView row(int type) {
        WeatherPageAdapter adapter = new WeatherPageAdapter(activity);
        BaseViewHolder<BaseWeatherModel> holder = adapter.onCreateViewHolder(new FrameLayout(activity), type);
        holder.bindData(new BaseWeatherModel().setWeatherBean(bean).setItemType(type), 0);
        // The cast holds only for types whose holder is a ListRowViewHolder; the real-time type
        // 1001 is therefore built separately below.
        return ((WeatherPageAdapter.ListRowViewHolder) holder).recyclerView;
    }

    @Test
    public void hourlyRowShowsEachHour() {
        RecyclerView list = row(1002);
        // Position 0 is the current hour, shown as 现在 on a gradient background.
        Hour24Adapter.Hour24ItemViewHolder now = WeatherTestSupport.item(list, 0);
        assertEquals("现在", now.weekText.getText().toString());
        assertEquals("33°", now.temperatureText.getText().toString());
        assertEquals("南风", now.windDirectionText.getText().toString());
        assertTrue(now.itemView.getBackground() instanceof GradientDrawable);
        // Rebinding the same holder as a past hour (type 2) must switch it to a plain color
        // background, so bind sets the background on every call rather than keeping the first one.
        now.bindData(JsonUtil.fromJson("{type:2,hourText:'20:00'}", WeatherBean.WeatherHour.class), 0); // reused for a past hour
        assertTrue(now.itemView.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void realTimeRowRedrawsTheAqiGaugeForItsValue() {
        WeatherPageAdapter adapter = new WeatherPageAdapter(activity);
        WeatherPageAdapter.RealTimeViewHolder holder = (WeatherPageAdapter.RealTimeViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 1001);
        // Clears the invalidation made while the view was created, so wasInvalidated reflects only
        // the bind.
        shadowOf(holder.aqiView).clearWasInvalidated();
        holder.bindData(new BaseWeatherModel().setWeatherBean(bean).setItemType(1001), 0);
        // The gauge's progress is expected to equal the AQI divided by 500, within 0.0001.
        assertEquals(bean.getWeatherRealTime().getAqi() / 500, holder.aqiView.progress, 0.0001f);
        assertTrue(shadowOf(holder.aqiView).wasInvalidated());
    }

    @Test
    public void fifteenDayRowKeepsItsTemperatureLinesAndADayOpensTheFifteenTab() {
        RecyclerView list = row(1004);
        // Binding the fifteen-day row stores the chart bounds 19 and 35 in Prefs under min_line
        // and max_line.
        assertEquals(19f, Prefs.getFloat("min_line", 0f), 0f);
        assertEquals(35f, Prefs.getFloat("max_line", 0f), 0f);
        // Position 0 is yesterday, so position 3 is the day two ahead.
        FifteenChartRecyclerAdapter.FifteenItemViewHolder day = WeatherTestSupport.item(list, 3);
        assertEquals(WeatherTestSupport.monthDay(2), day.monthText.getText().toString());
        assertEquals("28°", day.highTempText.getText().toString());

        assertEquals(WeatherTestSupport.monthDay(2), WeatherTestSupport.TabEvents.dateOfClick(day.itemView));
    }

    @Test
    public void lifeIndexOpensItsDetailPageAndAnOperationEntryItsRoute() {
        RecyclerView list = row(1005);
        IndexOfLivingAdapter.IndexOfLivingItemViewHolder dress = WeatherTestSupport.item(list, 0);
        assertEquals("炎热", dress.titleText.getText().toString());
        assertEquals("穿衣", dress.subTitleText.getText().toString());
        dress.itemView.performClick();
        // The click starts LifeIndexDetailActivity with the tapped index as the serializable extra
        // "lifeIndex".
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeIndexDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("穿衣", ((WeatherBean.LifeIndex) detail.getSerializableExtra("lifeIndex")).getTitle());

        List<AdBean.OperationData> routed = new ArrayList<>();
        // Replaces the router singleton with one that only records what it is asked to route.
        OperationRouter.instance = new OperationRouter() {
            @Override
            public void handleClick(AdBean.OperationData operationData) {
                routed.add(operationData);
            }
        };
        IndexOfLivingAdapter.IndexOfLivingItemViewHolder operation = WeatherTestSupport.item(list, 5);
        assertEquals("今日运势", operation.titleText.getText().toString());
        // An operation entry hides its subtitle.
        assertEquals(View.GONE, operation.subTitleText.getVisibility());
        operation.itemView.performClick();
        // assertSame requires the very OperationData object from the bean, not an equal one.
        assertSame(bean.getLifeIndex().get(5).getOperationData(), routed.get(0));
    }
}
