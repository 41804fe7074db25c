/*
 * Lists label and description pairs from ApiModernModel.ModernEntry. AlmanacModernAdapter uses it
 * for every section other than yi/ji. It has a single row layout and no view types.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class AlmanacModernOtherAdapter extends BaseAdapter<ApiModernModel.ModernEntry, AlmanacModernOtherAdapter.AlmanacModernOtherViewHolder> {
    @NonNull
    @Override
    public AlmanacModernOtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_other, parent, false);
        return new AlmanacModernOtherViewHolder(itemView);
    }

    public static class AlmanacModernOtherViewHolder extends BaseViewHolder<ApiModernModel.ModernEntry> {
        public TextView labelView;
        public TextView descView;

        public AlmanacModernOtherViewHolder(@NonNull View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        /**
         * A null entry returns before any text is set. Otherwise the label and description are
         * each set, with an empty string passed as the default.
         */
        @Override
        public void bindData(ApiModernModel.ModernEntry item, int position) {
            if (item == null) return;

            setTextOrDefault(labelView, item.getLabel(), "");
            setTextOrDefault(descView, item.getDesc(), "");
        }
    }
}
