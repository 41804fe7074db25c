/*
 * Shows hot search words as tappable labels. Tapping one reports the tap to analytics
 * and opens OneiromancyDetitleActivity with the word's title in the "name" extra. The listener
 * sits on the text view only, so taps on the rest of the row are not handled here.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.SeachViewBeanV2;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyDetitleActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.common.support.analytics.Analytics;
import lib.wnl.app.util.track.event.EventKey;

public class SeachHotAdapter extends BaseAdapter<SeachViewBeanV2.Item, SeachHotAdapter.SeachHotViewHolder> {
    @NonNull
    @Override
    public SeachHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seach_hot_item, parent, false);
        return new SeachHotAdapter.SeachHotViewHolder(view);
    }

    public class SeachHotViewHolder extends BaseViewHolder<SeachViewBeanV2.Item> {

        public TextView hotNameText;

        public SeachHotViewHolder(@NonNull View itemView) {
            super(itemView);
            hotNameText = (TextView) itemView.findViewById(R.id.tv_hot_name);
        }

        @Override
        public void bindData(SeachViewBeanV2.Item data, int position) {

            hotNameText.setText(data.getTitle());
            // The listener is rebuilt on each bind so the captured data and position match the
            // row's current item.
            hotNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistic is sent before the activity starts, so the tap is counted even
                    // if the launch leaves this screen.
                    Analytics.onEvent(EventKey.V_DREAM_HOT_WORD_CLICK);
                    Intent intent = new Intent();
                    intent.putExtra("name", data.getTitle());
                    intent.setClass(itemView.getContext(), OneiromancyDetitleActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });

        }

    }
}
