/*
 * Builds the news channel row. On each bind it empties the layout, asks AdService for the NEWS
 * channels of data.placeId and adds one padded TextView per channel. A tap on a channel is passed
 * to the OnItemClickListener with the channel and its index. The owner supplies the listener and
 * the ad loader through plain setters.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ads.core.channel.ChannelType;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import java.util.List;

import ad.config.AdService;
import ads.core.AdLoader;
import lib.common.base.util.DisplayUtil;
import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 资讯：这一行资讯位的频道名。
 */
public class NewsViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public AdLoader adLoader;
    public OnItemClickListener onItemClickListener;
    public LinearLayout channelLayout;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        channelLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_channel);
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void bindData(CalendarItem data, int position) {
        // Emptying the layout first keeps a rebind from stacking a second set of channel views.
        channelLayout.removeAllViews();
        List<AdBean.Channel> channels = AdService.getNewsChannels(data.placeId, ChannelType.NEWS);
        // A null list leaves the row empty.
        if (channels == null) {
            return;
        }
        // This is 10dp converted to pixels for the screen's density, used as padding on all four
        // sides.
        int padding = DisplayUtil.dp2px(itemView.getContext(), 10f);
        for (int i = 0; i < channels.size(); i++) {
            AdBean.Channel channel = channels.get(i);
            // A copy of i is needed because a lambda can only capture effectively final locals.
            int index = i;
            TextView channelText = new TextView(itemView.getContext());
            channelText.setPadding(padding, padding, padding, padding);
            channelText.setText(channel.getName());
            channelText.setOnClickListener(v -> {
                // The listener is read when the tap happens, so one set after binding still gets
                // the click. With no listener set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(channel, index);
                }
            });
            channelLayout.addView(channelText);
        }
    }

    /** 点了一个频道 */
    public interface OnItemClickListener {
        /**
         * position is the channel's index in the list AdService returned for this bind.
         */
        void onItemClick(AdBean.Channel channel, int position);
    }
}
