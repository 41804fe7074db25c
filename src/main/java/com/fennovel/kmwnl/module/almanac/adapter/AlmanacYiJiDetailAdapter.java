/*
 * Lists yi/ji categories, each as an icon, a label and a three-column grid of entries shown
 * through AlmanacYiJiItemAdapter. The adapter keeps one expanded flag for all rows and copies it
 * into each holder before binding. bindData then passes it to the nested adapter as its yi mode.
 * Changing the flag redraws every row.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class AlmanacYiJiDetailAdapter extends BaseAdapter<YiJiBean, AlmanacYiJiDetailAdapter.AlmanacYiJiDetailViewHolder> {
    /**
     * Starts as true, so rows are bound in expanded mode until setExpanded(false) is called.
     */
    public boolean expanded = true;

    @Override
    public void onBindViewHolder(@NonNull AlmanacYiJiDetailViewHolder holder, int position) {
        // The flag must be copied before super.onBindViewHolder, because that call reaches
        // bindData, which reads the holder's expanded field.
        holder.setExpanded(expanded);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public AlmanacYiJiDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail, parent, false);
        return new AlmanacYiJiDetailViewHolder(itemView);
    }

    public void setExpanded(boolean expanded) {
        // Setting the same value again does nothing. A real change redraws every row, since each
        // nested grid has to rebind with the new mode.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyDataSetChanged();
        }
    }

    public static class AlmanacYiJiDetailViewHolder extends BaseViewHolder<YiJiBean> {
        public ImageView iconView;
        public TextView labelView;
        public RecyclerView recyclerView;
        public AlmanacYiJiItemAdapter itemAdapter;
        public boolean expanded = true;

        public AlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_icon);
            labelView = itemView.findViewById(R.id.tv_label);
            recyclerView = itemView.findViewById(R.id.recycler_yi_ji_item);

            // Each holder builds its own three-column grid and nested adapter once, in the
            // constructor. Binding then only changes the mode and the data, never the layout
            // manager.
            itemAdapter = new AlmanacYiJiItemAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            recyclerView.setAdapter(itemAdapter);
        }

        @Override
        public void bindData(YiJiBean item, int position) {
            if (item == null) return;

            // Ids 1 to 6 each choose one mipmap icon. Any other id sets no icon in this bind.
            switch (item.getId()) {
                case 1:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_1);
                    break;
                case 2:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_2);
                    break;
                case 3:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_3);
                    break;
                case 4:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_4);
                    break;
                case 5:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_5);
                    break;
                case 6:
                    iconView.setImageResource(R.mipmap.ic_yi_ji_6);
                    break;
            }

            setTextOrDefault(labelView, item.getLabel(), "");

            // The mode is set before the data, so the nested adapter already has the current mode
            // when it receives the new list.
            if (itemAdapter != null) {
                itemAdapter.setYiMode(expanded);
                itemAdapter.setData(item.getList());
            }
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
