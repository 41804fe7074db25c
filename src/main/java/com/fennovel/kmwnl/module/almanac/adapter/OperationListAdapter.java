/*
 * Binds operation entries to list rows with an image, a title and a button label that appears only
 * when the entry supplies text. Image and title are set the same way as in the grid form. A null
 * entry is skipped, so the row keeps its previous image, title and button state. A tap runs the
 * base click handling and then passes the entry on for routing.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.text.TextUtils;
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

import ad.action.OperationRouter;
import lib.base.core.utils.ImageLoader;

/**
 * List form of operation entries with an optional button. Clicks go to OperationRouter and are
 * not tracked here.
 */
public class OperationListAdapter extends BaseAdapter<AdBean.OperationData,
        OperationListAdapter.OperationListViewHolder> {

    @NonNull
    @Override
    public OperationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_operation_list, parent, false);
        return new OperationListViewHolder(v);
    }

    public static class OperationListViewHolder extends BaseViewHolder<AdBean.OperationData> {

        public ImageView operationImage;
        public TextView titleView;
        public TextView buttonView;

        public OperationListViewHolder(@NonNull View itemView) {
            super(itemView);

            operationImage = itemView.findViewById(R.id.img_operation);
            titleView = itemView.findViewById(R.id.tv_title);
            buttonView = itemView.findViewById(R.id.tv_button);
        }

        @Override
        public void bindData(AdBean.OperationData operationData, int position) {
            // Without this check a null entry would throw on the first getter.
            if (operationData != null) {
                ImageLoader.loadUrl(operationImage, operationData.getImgUrl());
                setText(titleView, operationData.getTitle());

                // A null or empty label hides the button with GONE, so the row gives up its space;
                // visibility is set in both branches because recycled rows keep the last state.
                if (!TextUtils.isEmpty(operationData.getButtonTxt())) {
                    buttonView.setVisibility(View.VISIBLE);
                    setText(buttonView, operationData.getButtonTxt());
                } else {
                    buttonView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onItemClick(AdBean.OperationData operationData, int index) {
            super.onItemClick(operationData, index);
            // The whole entry is passed on, after the base click handling, with no position or
            // tracking data.
            OperationRouter.getInstance().handleClick(operationData);
        }
    }
}
