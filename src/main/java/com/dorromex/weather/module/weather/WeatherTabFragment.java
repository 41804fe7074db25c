package com.dorromex.weather.module.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.weather.module.city.CitySelectActivity;
import com.dorromex.weather.module.weather.adapter.WeatherPageAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.presenter.WeatherPagePresenter;
import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.client.weather.module.weather.view.WeatherPageView;
import app.shared.weather.feature.module.city.CitySelectionManager;
import app.shared.weather.feature.module.city.entity.AreaEntity;
import shared.core.weather.module.event.TabChangeEvent;

/**
 * The weather tab: the selected area's weather rows, cached copy first. The city name opens the
 * city picker; coming back with another area loads that one.
 */
public class WeatherTabFragment extends BaseFragment implements WeatherPageView {
    /**
     * The day of the last tab_fifteen event, for the fifteen-day page that this event's tab switch
     * creates (a page registered during the dispatch does not hear it).
     */
    public static String requestedDate;
    public final WeatherPagePresenter presenter = new WeatherPagePresenter();
    public WeatherPageAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cityView;
    public TextView failedView;
    public AreaEntity area;
    public boolean loaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Heard before the homepage switches tabs (priority 1). */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onTabChange(TabChangeEvent event) {
        if ("tab_fifteen".equals(event.tab)) {
            requestedDate = event.extra;
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        cityView = rootView.findViewById(R.id.tv_city_name);
        failedView = rootView.findViewById(R.id.tv_load_failed);
        recyclerView = rootView.findViewById(R.id.recycler_weather);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WeatherPageAdapter(requireActivity());
        recyclerView.setAdapter(adapter);
        presenter.attachView(this);
        cityView.setOnClickListener(v -> startActivity(new Intent(getContext(), CitySelectActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AreaEntity selected = CitySelectionManager.getInstance().getSelectedArea();
        if (!loaded || !Objects.equals(selected, area)) {
            loaded = true;
            area = selected;
            // No rows of the earlier area stay under the new area's name, failed or not.
            adapter.setData(new ArrayList<>());
            cityView.setText(area == null ? "选择城市" : area.areaName);
            presenter.firstLoad = true;
            presenter.loadWithCache(this, area);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showLoadFailed() {
        failedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeatherModels(List<BaseWeatherModel> models) {
        failedView.setVisibility(View.GONE);
        adapter.setData(models);
    }
}
