/*
 * Shows search categories, each as a title with an image loaded from a URL. Tapping anywhere on a
 * row opens OneiromancyListActivity with the category title in the "name" extra. The other search
 * adapters open the detail screen, but this one leads to a list screen for the chosen category.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.SeachViewBeanV2;
import com.fennovel.kmwnl.module.calendar.oneiromancy.OneiromancyListActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.base.core.utils.ImageLoader;

public class SeachSortAdapter extends BaseAdapter<SeachViewBeanV2.Item, SeachSortAdapter.SeachSortViewHolder> {
    @NonNull
    @Override
    public SeachSortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seach_sort_item, parent, false);
        return new SeachSortAdapter.SeachSortViewHolder(view);
    }

    public class SeachSortViewHolder extends BaseViewHolder<SeachViewBeanV2.Item> {

        public TextView hotNameText;
        public ImageView icon;

        public SeachSortViewHolder(@NonNull View itemView) {
            super(itemView);
            hotNameText = (TextView) itemView.findViewById(R.id.tv_hot_name);
            // The icon is found with the platform id android.R.id.icon rather than an app id, so
            // the row layout must give its image view that id or icon will be null.
            icon = (ImageView) itemView.findViewById(android.R.id.icon);
        }

        @Override
        public void bindData(SeachViewBeanV2.Item data, int position) {
            hotNameText.setText(data.getTitle());
            // The image comes from getImage while the text comes from getTitle on the same item.
            ImageLoader.loadUrl(icon, data.getImage());

            // The listener covers the whole row and is replaced on each bind so that it captures
            // the current item's title.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("name", data.getTitle());
                    intent.setClass(itemView.getContext(), OneiromancyListActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });
        }

    }
}
