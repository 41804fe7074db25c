/*
 * Shows a selectable list of constellations whose items are plain keys. Each holder looks its key
 * up in ConstellationManager to get the name, icon and date range, and highlights the row whose
 * key equals the manager's checked key.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import modules.app.core.feature.calendar.constellation.ConstellationInfo;
import lib.wnl.app.data.constellation.ConstellationManager;

public class ConstellationSelectorAdapter extends BaseAdapter<String, ConstellationSelectorAdapter.ConstellationSelectorViewHolder> {


    @NonNull
    @Override
    public ConstellationSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View selectorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_constellation_selector, parent, false);
        return new ConstellationSelectorViewHolder(selectorView);
    }

    public static class ConstellationSelectorViewHolder extends BaseViewHolder<String> {
        public ImageView iconView;
        public TextView nameText;
        public TextView dateText;
        public LinearLayout rootLayout;

        public ConstellationSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.linear_root);
        }

        @Override
        public void bindData(String key, int position) {
            String checkedKey = ConstellationManager.getInstance().getCheckedKey();
            ConstellationInfo constellationInfo = ConstellationManager.getInstance().getInfo(key);
            if (constellationInfo != null) {
                setText(nameText, constellationInfo.getName());
                // A resource id of 0 skips the update, so the image already in the view stays.
                if (constellationInfo.getIconRes() != 0) {
                    iconView.setImageResource(constellationInfo.getIconRes());
                }
                // Builds the range so that a start "a" and an end "b" give "a-b". A missing start
                // also drops the dash, and a missing end leaves "a-".
                StringBuilder dateBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(constellationInfo.getStartDate())) {
                    dateBuilder.append(constellationInfo.getStartDate());
                    dateBuilder.append("-");
                }

                if (!TextUtils.isEmpty(constellationInfo.getEndDate())) {
                    dateBuilder.append(constellationInfo.getEndDate());
                }

                setText(dateText, dateBuilder.toString());
                // The checked key is read on each bind, so rows must be bound again for the
                // highlight to move after the checked key changes.
                if (TextUtils.equals(checkedKey, constellationInfo.getKey())) {
                    rootLayout.setBackgroundResource(R.drawable.shape_constellation_dialog_checked);
                } else {
                    rootLayout.setBackgroundResource(R.color.white);
                }
            }
        }
    }
}
