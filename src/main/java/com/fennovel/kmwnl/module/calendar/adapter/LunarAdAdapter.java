/*
 * Lists operation entries for the lunar calendar section, each showing an image and a title.
 * bindData fills a row from an OperationData item. A tap runs onItemClick, which first sends a
 * click statistic tagged with the item's adapter position and then hands the whole item to
 * OperationRouter to act on.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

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
import ads.core.slot.AdStrategy;
import ad.action.OperationRouter;
import lib.base.core.utils.ImageLoader;
import lib.common.base.util.DisplayUtil;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.util.track.AdTracker;

public class LunarAdAdapter extends BaseAdapter<AdBean.OperationData, LunarAdAdapter.LunarAdViewHolder> {

    @NonNull
    @Override
    public LunarAdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_lunar_operation, viewGroup, false);
        return new LunarAdViewHolder(view);
    }

    public static class LunarAdViewHolder extends BaseViewHolder<AdBean.OperationData> {

        public ImageView icon;
        public TextView titleText;

        public LunarAdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.img_icon);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bindData(AdBean.OperationData data, int position) {
            if (data != null) {
                // The 8dp corner radius is converted to pixels first because the loader takes a
                // pixel radius.
                ImageLoader.loadRoundedUrl(icon, data.getImgUrl(), DisplayUtil.dp2px(itemView.getContext(), 8.0F));
                setText(titleText, data.getTitle());
            }
        }

        @Override
        public void onItemClick(AdBean.OperationData data, int position) {
            super.onItemClick(data, position);
            // The click is recorded before routing, so it is logged even when routing leaves this
            // screen. The platform value is fixed, so only position tells entries
            // apart, e.g. the second entry reports 1.
            AdTracker.instance.track(AdPlatform.official, TrackEvent.CLICK, position);
            OperationRouter.getInstance().handleClick(data);
        }
    }
}
