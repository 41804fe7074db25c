/*
 * Shows dream-interpretation entries on the home calendar, each with a word, a description and a
 * button label. Binding sets a click listener on the whole row. A tap logs an analytics event for
 * the first two positions and opens OneiromancyDetitleActivity with the entry's title in the
 * "name" extra.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.CalendarZhouGonBean;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyDetitleActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.common.support.analytics.Analytics;
import lib.wnl.app.util.track.event.EventKey;

/**
 * @description: 首页周公解梦
 */
public class MainDreamAdapter extends BaseAdapter<CalendarZhouGonBean.IndexDTO, MainDreamAdapter.ViewHolder> {
    @NonNull
    @Override
    public MainDreamAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_dream, parent, false);
        return new MainDreamAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder<CalendarZhouGonBean.IndexDTO> {

        public TextView contentText, tipsText, detailText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_dream_content);
            tipsText = (TextView) itemView.findViewById(R.id.tv_dream_tips);
            detailText = (TextView) itemView.findViewById(R.id.tv_dream_detail);
        }

        @Override
        public void bindData(CalendarZhouGonBean.IndexDTO data, int position) {
            // There is no null check here, so every item bound must be non-null.
            contentText.setText(data.getWord());
            tipsText.setText(data.getDesc());
            detailText.setText(data.getBtn());
            // A new listener replaces the old one on each bind, so a recycled row always opens the
            // entry it currently shows. The listener captures data and position as they were at
            // bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarZhouGonBean.IndexDTO bean = data;
                    // Only positions 0 and 1 send events, each with its own ID. A tap on position
                    // 2 or later opens the detail screen without logging anything.
                    if (position == 0)  Analytics.onEvent(EventKey.V_CALENDAR_ZHOUGONGYY_1_CLICK);
                    else if (position == 1)  Analytics.onEvent(EventKey.V_CALENDAR_ZHOUGONGYY_2_CLICK);

                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), OneiromancyDetitleActivity.class);
                    // The title, rather than the word shown in contentText, is what the detail
                    // screen receives under "name".
                    intent.putExtra("name", bean.getTitle());
                    itemView.getContext().startActivity(intent);
                }
            });

        }

    }
}
