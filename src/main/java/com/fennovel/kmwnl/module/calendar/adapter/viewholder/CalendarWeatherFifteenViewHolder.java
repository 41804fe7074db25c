/*
 * Shows the city name and a horizontal list of daily weather from data.bean. The adapter is
 * created with the holder and attached once in the constructor. Each bind sets the city text and
 * passes the whole weatherList to the adapter, so a recycled holder shows the new day's data.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.WeatherFiveAdapter;
import com.fuqi.wnl.R;

import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 城市和五日天气；点一天去天气页。
 */
public class CalendarWeatherFifteenViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView cityText;
    public WeatherFiveAdapter weatherFiveAdapter = new WeatherFiveAdapter();

    public CalendarWeatherFifteenViewHolder(@NonNull View itemView) {
        super(itemView);
        cityText = (TextView) itemView.findViewById(R.id.tv_city);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_weather_five);
        // HORIZONTAL with reverseLayout false lays the days out left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(weatherFiveAdapter);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        setText(cityText, data.bean.city);
        weatherFiveAdapter.setData(data.bean.weatherList);
    }
}
