/*
 * Shows the day's lunar date, ganzhi, yi, ji and chong sha texts from data.bean, with a horizontal
 * strip of operation entries below them. The strip's adapter is created with the holder and
 * attached once. Each bind sets the texts from the day bean and replaces the strip's data with
 * AdService's entries for data.placeId, so the two parts come from different sources.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.LunarAdAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fuqi.wnl.R;

import ad.config.AdService;
import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 当天的农历和黄历，下面是运营位。
 */
public class CalendarLunarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView lunarDateText, ganZhiText, yiText, jiText, chongShaText;
    public LunarAdAdapter lunarAdAdapter = new LunarAdAdapter();

    public CalendarLunarViewHolder(@NonNull View itemView) {
        super(itemView);
        lunarDateText = (TextView) itemView.findViewById(R.id.tv_lunar_date);
        ganZhiText = (TextView) itemView.findViewById(R.id.tv_gan_zhi);
        yiText = (TextView) itemView.findViewById(R.id.tv_yi);
        jiText = (TextView) itemView.findViewById(R.id.tv_ji);
        chongShaText = (TextView) itemView.findViewById(R.id.tv_chong_sha);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_lunar_operation);
        // HORIZONTAL with reverseLayout false lays the entries left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(lunarAdAdapter);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        CalendarTabBean bean = data.bean;
        setText(lunarDateText, bean.lunarDate);
        setText(ganZhiText, bean.ganZhi);
        setText(yiText, bean.yi);
        setText(jiText, bean.ji);
        setText(chongShaText, bean.chongSha);
        // The entries are fetched again on every bind, so whatever AdService holds for the place
        // at that moment is shown when the row is rebound.
        lunarAdAdapter.setData(AdService.getInstance().getOperationData(data.placeId));
    }
}
