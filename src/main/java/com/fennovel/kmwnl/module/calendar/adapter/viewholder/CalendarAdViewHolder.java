package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;

import ads.core.slot.AdRequestConfig;
import lib.common.ad.AdHelper;
import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 模板广告行：把这一行广告位的广告放进 view_holder_ad；没有广告或关闭后这一行收起。
 */
public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    /** The view type of the holder created before this one (see CalendarTabAdapter.viewType). */
    public int viewType;
    public AdHelper adHelper;

    public CalendarAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        // Loaded once per holder; a rebind keeps the ad already shown.
        if (adHelper != null) {
            return;
        }
        ViewGroup container = (ViewGroup) itemView;
        adHelper = new AdHelper();
        adHelper.loadTemplate((Activity) itemView.getContext(), new AdRequestConfig.Builder().withContainer(container).withPlaceId(data.placeId).build());
    }
}
