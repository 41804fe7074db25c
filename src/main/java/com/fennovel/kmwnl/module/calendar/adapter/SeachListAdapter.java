/*
 * Shows search results as a list of titles. Tapping a title opens OneiromancyDetitleActivity with
 * that title in the "name" extra. Nothing is logged, and bindData does no null check, so each item
 * must be non-null.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.SeachListBean;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyDetitleActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class SeachListAdapter extends BaseAdapter<SeachListBean.InfoDTO, SeachListAdapter.SeachListViewHolder> {
    @NonNull
    @Override
    public SeachListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seach_list_item, parent, false);
        return new SeachListAdapter.SeachListViewHolder(view);
    }

    public class SeachListViewHolder extends BaseViewHolder<SeachListBean.InfoDTO> {

        public TextView dataText;

        public SeachListViewHolder(@NonNull View itemView) {
            super(itemView);
            dataText = (TextView) itemView.findViewById(R.id.tv_data);
        }

        @Override
        public void bindData(SeachListBean.InfoDTO data, int position) {
            dataText.setText(data.getTitle());
            // The listener is set on dataText, not on itemView, so only taps on the text open the
            // detail screen. It is replaced on every bind so that it captures the current item.
            dataText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), OneiromancyDetitleActivity.class);
                    // The "name" key matches the other adapters that open this detail screen,
                    // which lets them share it.
                    intent.putExtra("name", data.getTitle());
                    itemView.getContext().startActivity(intent);
                }
            });
        }

    }
}
