/*
 * Draws a row of section titles for the same AlmanacModernItem list that AlmanacModernAdapter
 * uses. The row at selectedIndex is drawn fully opaque and every other row at half alpha. The
 * adapter holds the selection and copies it into each holder just before binding. bindData then
 * compares it with the row position.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class AlmanacModernIndexAdapter extends BaseAdapter<AlmanacModernAdapter.AlmanacModernItem, AlmanacModernIndexAdapter.AlmanacModernIndexViewHolder> {
    /**
     * Starts at 0, so the first title is highlighted until setSelectedIndex is called.
     */
    public int selectedIndex;

    @Override
    public void onBindViewHolder(@NonNull AlmanacModernIndexViewHolder holder, int position) {
        // This must come before super.onBindViewHolder, because that call leads to bindData, which
        // reads selectedPosition. In the other order a recycled holder would compare against the
        // selection from its previous bind.
        holder.setSelectedPosition(selectedIndex);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public AlmanacModernIndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_index, parent, false);
        return new AlmanacModernIndexViewHolder(itemView);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Repeating the same index does nothing. A real change redraws every row, because both the
        // old and the new selected rows change alpha.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public static class AlmanacModernIndexViewHolder extends BaseViewHolder<AlmanacModernAdapter.AlmanacModernItem> {
        public TextView labelView;
        public RelativeLayout indexLayout;
        public int selectedPosition;

        public AlmanacModernIndexViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
            indexLayout = itemView.findViewById(R.id.rel_index);
        }

        @Override
        public void bindData(AlmanacModernAdapter.AlmanacModernItem item, int position) {
            setTextOrDefault(labelView, item.getTitle(), "");

            if (position == selectedPosition) {
                indexLayout.setAlpha(1F);
            } else{
                indexLayout.setAlpha(0.5F);
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
