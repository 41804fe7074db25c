/*
 * Binds the big operation row from the first entry of its item's operation list. bindData shows
 * that entry's image and title, and onItemClick hands the same entry to OperationRouter. Both get
 * the entry through first, which returns null for a missing item, missing page data or an empty
 * list. Such a row then shows nothing and ignores taps.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import ad.action.OperationRouter;
import common.util.base.collection.CollectionHelper;
import lib.base.core.utils.ImageLoader;

/** The big operation row (place op_almanac_big): the first entry's image and title; a tap opens it. */
public class AlmanacBigOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    public ImageView operationImage;
    public TextView titleView;

    public AlmanacBigOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        operationImage = itemView.findViewById(R.id.img_operation);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        AdBean.OperationData data = first(item);
        if (data != null) {
            ImageLoader.loadUrl(operationImage, data.getImgUrl());
            setText(titleView, data.getTitle());
        }
    }

    /**
     * Looks the entry up again instead of keeping the one from bindData, so a tap always follows
     * the item passed in.
     */
    @Override
    public void onItemClick(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        AdBean.OperationData data = first(item);
        if (data != null) {
            OperationRouter.getInstance().handleClick(data);
        }
    }

    /**
     * The checks run left to right, so operationData is read only when the item and its page data
     * exist. A list of three entries, for example, yields the first entry and ignores the other
     * two.
     */
    public static AdBean.OperationData first(AlmanacTabAdapter.AlmanacTabItem item) {
        if (item == null || item.getPageData() == null || CollectionHelper.isEmpty(item.getPageData().operationData)) {
            return null;
        }
        return item.getPageData().operationData.get(0);
    }
}
