package com.dorromex.weather.module.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorromex.weather.module.weather.adapter.FifteenListRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import shared.core.weather.module.event.TabChangeEvent;

/**
 * The fifteen-day tab: the selected area's fifteen days as a list, scrolled to the day that a
 * TabChangeEvent for tab_fifteen carries (also the one that created this page).
 */
public class FifteenTabFragment extends WeatherTabFragment {
    public final FifteenListRecyclerAdapter fifteenAdapter = new FifteenListRecyclerAdapter();
    public String pendingDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingDate = requestedDate;
        requestedDate = null;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerView.setAdapter(fifteenAdapter);
    }

    @Override
    public void showWeatherModels(List<BaseWeatherModel> models) {
        failedView.setVisibility(View.GONE);
        fifteenAdapter.setData(models.get(0).getWeatherBean().getWeatherFifteens());
        scrollToDate();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChange(TabChangeEvent event) {
        if ("tab_fifteen".equals(event.tab)) {
            pendingDate = event.extra;
            requestedDate = null;
            scrollToDate();
        }
    }

    /** Scrolls the pending day to the top once the list holds it. */
    private void scrollToDate() {
        for (int i = 0; i < fifteenAdapter.dataList.size(); i++) {
            if (pendingDate != null && TextUtils.equals(pendingDate, fifteenAdapter.dataList.get(i).getDateMonth())) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                pendingDate = null;
                return;
            }
        }
    }
}
