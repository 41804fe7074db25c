/*
 * Shows the day's reminders from data.bean.remindList in a vertical list. The adapter is attached
 * once in the constructor, and each bind only hands it the new list, so a recycled holder shows
 * the current day.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.MianRemindAdpter;
import com.fuqi.wnl.R;

import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 首页日程
 */
public class RemindListViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public MianRemindAdpter remindAdapter = new MianRemindAdpter();

    public RemindListViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_remind);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(remindAdapter);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        remindAdapter.setData(data.bean.remindList);
    }
}
