/*
 * Shows the home page's dream row: a vertical list of the day's dream entries and a search link.
 * The list and the click listener are set up once in the constructor. Each bind only hands
 * data.bean.dream.index to the adapter, so a recycled holder shows the new day's entries.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.MainDreamAdapter;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancySearchActivity;
import com.fuqi.wnl.R;

import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 首页周公解梦：当天的解梦，“搜索”去解梦搜索页。
 */
public class CalendarAdNewViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public MainDreamAdapter dreamAdapter = new MainDreamAdapter();

    public CalendarAdNewViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_dream);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(dreamAdapter);
        // The listener starts the search page from the clicked view's own context, so the holder
        // keeps no reference to an activity.
        itemView.findViewById(R.id.tv_dream_search).setOnClickListener(v ->
                v.getContext().startActivity(new Intent(v.getContext(), OneiromancySearchActivity.class)));
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        dreamAdapter.setData(data.bean.dream.index);
    }
}
