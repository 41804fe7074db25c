/*
 * Binds operation entries to grid cells that each show an image loaded from the entry's URL and a
 * title. A null entry is skipped, so the cell keeps what it showed before. On a tap the base click
 * handling runs first, then tracking, then routing of the whole entry.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import ads.core.slot.AdPlatform;
import ad.action.OperationRouter;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.util.track.AdTracker;
import lib.base.core.utils.ImageLoader;

/**
 * Grid of operation entries. Each click is tracked, then handed to OperationRouter.
 */
public class OperationGridAdapter extends BaseAdapter<AdBean.OperationData, OperationGridAdapter.OperationGridViewHolder> {

    @NonNull
    @Override
    public OperationGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_operation_grid, parent, false);
        return new OperationGridViewHolder(v);
    }

    public static class OperationGridViewHolder extends BaseViewHolder<AdBean.OperationData> {

        public ImageView iconView;
        public TextView titleView;


        public OperationGridViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bindData(AdBean.OperationData operationData, int position) {
            // Guards against a null entry so neither getter is called on it.
            if (operationData != null) {
                ImageLoader.loadUrl(iconView, operationData.getImgUrl());
                setText(titleView, operationData.getTitle());
            }
        }

        @Override
        public void onItemClick(AdBean.OperationData operationData, int index) {
            super.onItemClick(operationData, index);
            // The tapped position goes in as the tracking extra under the official platform, which
            // tells the grid's cells apart in the CLICK events.
            AdTracker.instance.track(AdPlatform.official, TrackEvent.CLICK, index);
            OperationRouter.getInstance().handleClick(operationData);
        }
    }
}
