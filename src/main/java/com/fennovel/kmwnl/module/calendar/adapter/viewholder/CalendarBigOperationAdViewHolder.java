/*
 * Shows the first operation entry of the row's place as an image, a title and a button text, and
 * passes a tap on the row to OperationRouter. bindData looks the entries up through AdService by
 * data.placeId and keeps the first one in operation, which onItemClick later hands to the router.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import java.util.List;

import ad.action.OperationRouter;
import ad.config.AdService;
import lib.base.core.utils.ImageLoader;
import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 大图运营位：这一行运营位的第一条，点击交给 OperationRouter。
 */
public class CalendarBigOperationAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public ImageView operationImage;
    public TextView titleText, buttonText;
    /**
     * Set on each bind and read on each tap; it is the entry a tap opens.
     */
    public AdBean.OperationData operation;

    public CalendarBigOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        operationImage = (ImageView) itemView.findViewById(R.id.img_operation);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        buttonText = (TextView) itemView.findViewById(R.id.tv_button);
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        List<AdBean.OperationData> list = AdService.getInstance().getOperationData(data.placeId);
        // A null or empty list leaves operation null and skips the view updates, so the views keep
        // whatever they last showed.
        operation = list == null || list.isEmpty() ? null : list.get(0);
        if (operation != null) {
            ImageLoader.loadUrl(operationImage, operation.getImgUrl());
            setText(titleText, operation.getTitle());
            setText(buttonText, operation.getButtonTxt());
        }
    }

    @Override
    public void onItemClick(CalendarItem data, int position) {
        OperationRouter.getInstance().handleClick(operation);
    }
}
