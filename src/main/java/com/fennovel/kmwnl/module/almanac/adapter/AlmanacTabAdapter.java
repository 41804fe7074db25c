/*
 * Adapter for the almanac tab, where each row is one of several kinds of card. Each AlmanacTabItem
 * carries a view type and a PageData. getItemViewType passes the item's view type through, and
 * onCreateViewHolder maps it to one layout and one holder class. These cover the info card, three
 * operation ad styles and an SDK ad. All holders extend BaseAlmanacViewHolder, so the adapter can
 * bind them through one generic type.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacGridOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacListOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewAlmanacInfoViewHolder;
import com.fennovel.kmwnl.module.calendar.bean.PageData;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class AlmanacTabAdapter extends BaseAdapter<AlmanacTabAdapter.AlmanacTabItem, AlmanacTabAdapter.BaseAlmanacViewHolder> {
    @Override
    public int getItemViewType(int position) {
        // As in AlmanacModernAdapter, the item's own viewType is used as it is, so the numbers set
        // on items must be the ones onCreateViewHolder checks.
        if (dataList == null) return super.getItemViewType(position);
        final AlmanacTabItem item = dataList.get(position);
        return item == null ? super.getItemViewType(position) : item.getViewType();

    }

    @NonNull
    @Override
    public BaseAlmanacViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The mapping is 1001 for the info card, 1002 for the big operation ad, 1003 for the grid,
        // 1004 for the list and 1005 for the SDK ad. holder stays null unless one of these five
        // matches.
        BaseAlmanacViewHolder holder = null;
        if (1001 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_new_info, parent, false);
            holder = new NewAlmanacInfoViewHolder(inflate);
        } else if (1002 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_big, parent, false);
            holder = new AlmanacBigOperationAdViewHolder(inflate);
        } else if (1003 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_gird, parent, false);
            holder = new AlmanacGridOperationAdViewHolder(inflate);
        } else if (1004 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_list, parent, false);
            holder = new AlmanacListOperationAdViewHolder(inflate);
        } else if (1005 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            holder = new AlmanacSdkAdViewHolder(inflate);
        }

        return holder;
    }

    /**
     * The row model: viewType chooses the card kind and pageData is what the chosen holder binds.
     * Setters return this so they can be chained.
     */
    public static class AlmanacTabItem {
        public int viewType;
        public PageData pageData;

        public PageData getPageData() {
            return pageData;
        }

        public int getViewType() {
            return viewType;
        }

        public AlmanacTabItem setPageData(PageData pageData) {
            this.pageData = pageData;
            return this;
        }

        public AlmanacTabItem setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }

    /**
     * Abstract base so that the info holder from the calendar module and the ad holders can all
     * share the adapter's holder type. Each subclass binds an AlmanacTabItem.
     */
    public static abstract class BaseAlmanacViewHolder extends BaseViewHolder<AlmanacTabItem> {

        public BaseAlmanacViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
