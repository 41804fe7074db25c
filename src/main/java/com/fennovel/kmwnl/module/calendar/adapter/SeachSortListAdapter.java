/*
 * Shows the entries inside a search category as tappable titles, inflated from seach_hot_item2.
 * Tapping a title opens OneiromancyDetitleActivity with that title in the "name" extra, the same
 * key the other search lists use. Nothing is logged on tap.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.SeachSortListBean;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyDetitleActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class SeachSortListAdapter extends BaseAdapter<SeachSortListBean.ListDTO, SeachSortListAdapter.SeachSortListViewHolder> {

    @NonNull
    @Override
    public SeachSortListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seach_hot_item2, parent, false);
        return new SeachSortListAdapter.SeachSortListViewHolder(view);
    }

    public class SeachSortListViewHolder extends BaseViewHolder<SeachSortListBean.ListDTO> {

        public TextView hotNameText;

        public SeachSortListViewHolder(@NonNull View itemView) {
            super(itemView);
            hotNameText = (TextView) itemView.findViewById(R.id.tv_hot_name);
        }

        @Override
        public void bindData(SeachSortListBean.ListDTO data, int position) {
            // There is no null check, so items must be non-null for getTitle to be called.
            hotNameText.setText(data.getTitle());
            // The listener is set on the title text only and is rebuilt on each bind so that it
            // captures the current item. Taps on the row outside the text do nothing here.
            hotNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("name", data.getTitle());
                    intent.setClass(itemView.getContext(), OneiromancyDetitleActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });

        }

    }
}
