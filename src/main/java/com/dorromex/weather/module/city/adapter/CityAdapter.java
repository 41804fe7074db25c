/*
 * Shows a flat list of AreaInfo items as three kinds of row: plain titles, level titles with an
 * optional back control, and selectable area rows. getItemViewType maps each item's type to a
 * view-type code. onCreateViewHolder turns that code into the matching layout and holder. Each
 * holder's bindData then fills its views from the item. Area rows ask the shared
 * CitySelectionManager singleton whether they are selected, so a row only shows a change in
 * selection when it is bound again.
 */
package com.dorromex.weather.module.city.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.bean.AreaInfo;

import app.shared.weather.feature.module.city.CitySelectionManager;

import java.util.List;

public class CityAdapter extends BaseAdapter<AreaInfo, CityAdapter.BaseHotCityViewHolder> {

    /**
     * Codes 2001 and 2002 must match the checks in onCreateViewHolder. Any other type, a null item
     * or a null list falls back to 1001, the plain area row. For example, an item built by
     * AreaInfo.createTitle has type 1 and yields 2001, while a server area with type 0 yields
     * 1001.
     */
    @Override
    public int getItemViewType(int position) {
        List<AreaInfo> list = this.dataList;
        if (list != null) {
            AreaInfo areaInfo = list.get(position);
            if (areaInfo != null) {
                if (areaInfo.getType() == AreaInfo.TYPE_TITLE) {
                    return 2001;
                } else if (areaInfo.getType() == AreaInfo.TYPE_TITLE_LEVEL) {
                    return 2002;
                }
            }
        }
        return 1001;
    }

    @NonNull
    @Override
    public BaseHotCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseHotCityViewHolder holder;
        // Any code other than 2001 or 2002, including 1001, gets the plain area row.
        if (viewType == 2001) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_city_title, viewGroup, false);
            holder = new CityTitleViewHolder(v);
        } else if (viewType == 2002) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_city_title_level, viewGroup, false);
            holder = new CityLevelTitleViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_city, viewGroup, false);
            holder = new CityViewHolder(v);
        }
        return holder;
    }

    /**
     * Common base class so the adapter can use one holder type for all three layouts.
     */
    public static abstract class BaseHotCityViewHolder extends BaseViewHolder<AreaInfo> {

        public BaseHotCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CityTitleViewHolder extends BaseHotCityViewHolder {

        public TextView titleView;

        public CityTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        /**
         * A null bean is skipped, so a recycled holder keeps whatever title it showed before.
         */
        @Override
        public void bindData(AreaInfo bean, int position) {
            if (bean != null) {
                setText(titleView, bean.getTitle());
            }
        }
    }

    public static class CityLevelTitleViewHolder extends BaseHotCityViewHolder {

        public TextView titleView;
        public TextView backLevelView;

        public CityLevelTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            backLevelView = itemView.findViewById(R.id.tv_back_level);
        }

        @Override
        public void bindData(AreaInfo bean, int position) {
            if (bean != null) {
                // Only returnType 0, the default from createLevelTitle(areaInfo), shows the
                // back-level view and registers it for item clicks. Holders are recycled, so the
                // other branch must hide the view explicitly, or it could stay visible from an
                // earlier bind.
                if (bean.getReturnType() == 0) {
                    backLevelView.setVisibility(View.VISIBLE);
                    bindItemClick(backLevelView, bean, position);
                } else {
                    backLevelView.setVisibility(View.GONE);
                }
                setText(titleView, bean.getTitle());
            }
        }
    }

    public static class CityViewHolder extends BaseHotCityViewHolder {


        public TextView cityView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityView = itemView.findViewById(R.id.tv_city);
        }

        @Override
        public void bindData(AreaInfo bean, int position) {
            if (bean != null) {
                // An area is drawn as selected only when the manager reports it selected and its
                // nextAreaType is not 1. With nextAreaType 1 it stays unselected even if chosen.
                // The else branch clears the state left on a recycled view.
                if (CitySelectionManager.getInstance().isSelected(bean)
                        && bean.getNextAreaType() != 1) {
                    cityView.setSelected(true);
                } else {
                    cityView.setSelected(false);
                }
                setText(cityView, bean.getAreaName());
            }
        }
    }
}
