/*
 * Lists yi or ji entries as label and description rows. The type given to the constructor is
 * copied into every holder, and it fixes the label colour: 1 gives the green colour resource and
 * any other value the red one. AlmanacModernAdapter builds one instance with type 1 and one with
 * type 2.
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

import lib.common.base.res.ResUtil;

public class AlmanacModernYiJiAdapter extends BaseAdapter<ApiModernModel.ModernEntry, AlmanacModernYiJiAdapter.AlmanacModernYiJiViewHolder> {
    // 1 = yi (green label), otherwise ji (red label)
    public int type;

    public AlmanacModernYiJiAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public AlmanacModernYiJiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_yi_ji, parent, false);
        // The adapter's type is fixed for its whole life, so it is passed to each holder once,
        // when the holder is created, rather than on every bind.
        return new AlmanacModernYiJiViewHolder(itemView, type);
    }

    public static class AlmanacModernYiJiViewHolder extends BaseViewHolder<ApiModernModel.ModernEntry> {
        public TextView labelView;
        public TextView descView;
        public int type;

        public AlmanacModernYiJiViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(ApiModernModel.ModernEntry item, int position) {
            // The colour is applied before the null check, so every bound row gets its section's
            // colour, even one with a null entry.
            if (type == 1) {
                labelView.setTextColor(ResUtil.getColor(R.color.wnl_app_green));
            } else {
                labelView.setTextColor(ResUtil.getColor(R.color.wnl_app_new_red_bg));
            }
            if (item == null) return;

            setTextOrDefault(labelView, item.getLabel(), "");
            setTextOrDefault(descView, item.getDesc(), "");
        }
    }
}
