/*
 * Adapter for the calendar home list that chooses each row's view holder and layout from the view
 * type code carried by its CalendarItem. getItemViewType reads that code from the item, and
 * onCreateViewHolder maps codes 1000 to 1009 to their holders and any other code to an empty
 * DefaultViewHolder. Binding is left to BaseAdapter. The ad loader and the news click listener
 * must be set before the news row is created, because NewsViewHolder receives them only at
 * creation.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAd2ViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdNewViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarBigOperationAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarWeatherFifteenViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.RemindListViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import ads.core.AdLoader;
import modules.app.core.feature.calendar.home.item.CalendarItem;

public class CalendarTabAdapter extends BaseAdapter<CalendarItem,CalendarTabAdapter.BaseCalendarViewHolder> {
    /**
     * Holds the view type of the most recently created holder, not of any position. It starts at
     * -1 and is overwritten at the end of every onCreateViewHolder call.
     */
    public int viewType = -1;

    @Override
    public int getItemViewType(int position) {

        // Falls back to the base adapter's type when no list is set; otherwise the item's own code
        // decides, so the position must lie inside the list.
        if(dataList != null) {
            return dataList.get(position).getViewType();
        }
        return super.getItemViewType(position);
    }
    public AdLoader adLoader;
    public NewsViewHolder.OnItemClickListener itemClickListener;
    public void setItemClickListener(NewsViewHolder.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    @Override
    public BaseCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseCalendarViewHolder baseCalendarViewHolder;
        // For example, an item returning 1003 gets CalendarWeatherFifteenViewHolder on
        // view_holder_calendar_weather_five, while an unlisted code such as 0 gets the empty
        // layout.
        if (1000 == viewType) {
            View calendarView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar, parent, false);

            baseCalendarViewHolder = new CalendarViewHolder(calendarView);
        }else if(1008 == viewType){
            View calendarRemind = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mian_remind, parent, false);
            baseCalendarViewHolder = new RemindListViewHolder(calendarRemind);
        } else if (1001 == viewType) {
            View calendarLunarView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_lunar, parent, false);
            baseCalendarViewHolder = new CalendarLunarViewHolder(calendarLunarView);
        } else if (1004 == viewType) {
            View calendarAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            // Both ad holders receive this.viewType, which at this point still holds the type of
            // the previously created holder (or -1 for the first one), because the field is only
            // updated after the branch.
            baseCalendarViewHolder = new CalendarAdViewHolder(calendarAdView);
            ((CalendarAdViewHolder) baseCalendarViewHolder).setViewType(this.viewType);
        } else if (1006 == viewType) {
            View dreamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_year, parent, false);
            baseCalendarViewHolder = new CalendarAdNewViewHolder(dreamView);
        } else if (1007 == viewType) {
            View calendarAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);

            baseCalendarViewHolder = new CalendarAd2ViewHolder(calendarAdView);
            ((CalendarAd2ViewHolder) baseCalendarViewHolder).setViewType(this.viewType);
        } else if (1002 == viewType) {
            View calendarConstellationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_constellation, parent, false);
            baseCalendarViewHolder = new CalendarConstellationViewHolder(calendarConstellationView);
        } else if (1003 == viewType) {
            View calendarWeatherFifteen = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_weather_five, parent, false);
            baseCalendarViewHolder = new CalendarWeatherFifteenViewHolder(calendarWeatherFifteen);
        }else  if (1005 == viewType) {
            View newsListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_news_list, parent, false);
            // The current adLoader and click listener are copied into the holder at creation;
            // setting them later does not reach holders that already exist.
            baseCalendarViewHolder = new NewsViewHolder(newsListView);
            ((NewsViewHolder) baseCalendarViewHolder).setAdLoader(adLoader);
            ((NewsViewHolder) baseCalendarViewHolder).setOnItemClickListener(itemClickListener);
        } else if (1009 == viewType) {
            View calendarOperationBigView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_operation_big, parent, false);

            baseCalendarViewHolder = new CalendarBigOperationAdViewHolder(calendarOperationBigView);
        } else {
            View calendarEmpty = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_empty, parent, false);
            baseCalendarViewHolder = new DefaultViewHolder(calendarEmpty);
        }
        this.viewType = viewType;
        return baseCalendarViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCalendarViewHolder holder, int position) {
        // Binding is left entirely to BaseAdapter.
        super.onBindViewHolder(holder, position);

    }

    /**
     * Common base type that lets one adapter hold every kind of calendar row, each bound to a
     * CalendarItem.
     */
    public static abstract class BaseCalendarViewHolder extends BaseViewHolder<CalendarItem> {

        public BaseCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class DefaultViewHolder extends BaseCalendarViewHolder{

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing, so the empty layout stays as inflated.
         */
        @Override
        public void bindData(CalendarItem data, int position) {

        }
    }

    /**
     * Returns the adapter so calls can be chained.
     */
    public CalendarTabAdapter setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
        return this;
    }
}
