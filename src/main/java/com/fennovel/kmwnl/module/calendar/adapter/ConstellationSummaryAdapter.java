/*
 * Shows constellation reading entries, each as a label above its description text.
 * onCreateViewHolder inflates one row per holder, and bindData fills the two text views from the
 * given Summary item.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 星座解读适配器
 **/
public class ConstellationSummaryAdapter extends BaseAdapter<ConstellationBean.Summary, ConstellationSummaryAdapter.ConstellationSummaryViewHolder> {

    @NonNull
    @Override
    public ConstellationSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_constellation_summary, viewGroup, false);
        return new ConstellationSummaryViewHolder(view);
    }

    public static class ConstellationSummaryViewHolder extends BaseViewHolder<ConstellationBean.Summary> {
        public TextView contentText, nameText;

        public ConstellationSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_content);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindData(ConstellationBean.Summary data, int position) {
            // A null item returns before any text is set, so a recycled row keeps the label and
            // description of the item it showed before.
            if (data == null) {
                return;
            }
            setText(nameText, data.getLabel());
            setText(contentText, data.getDesc());
        }
    }
}
