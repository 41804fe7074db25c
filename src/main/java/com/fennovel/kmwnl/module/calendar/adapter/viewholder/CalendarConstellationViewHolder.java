/*
 * Fills the name, date and description texts from data.bean.constellation on each bind. A tap
 * opens nothing itself: it posts a TabChangeEvent with the key tab_constellation and no extra data
 * on the default EventBus, and the switch is left to whoever subscribes to that event. The holder
 * keeps no state between binds beyond its three views.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;

import modules.app.core.feature.calendar.home.item.CalendarItem;
import shared.core.weather.module.event.TabChangeEvent;

/**
 * 星座的今日运势摘要，点击去星座页。
 */
public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView nameText, dateText, descText;

    public CalendarConstellationViewHolder(@NonNull View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        CalendarTabBean.Constellation constellation = data.bean.constellation;
        setText(nameText, constellation.name);
        setText(dateText, constellation.date);
        setText(descText, constellation.desc);
    }

    @Override
    public void onItemClick(CalendarItem data, int position) {
        EventBus.getDefault().post(new TabChangeEvent("tab_constellation", null));
    }
}
