/*
 * Shows the list place's operation entries in a nested vertical list, one per line. The inner
 * adapter is created once with the holder and is refilled on each bind.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.OperationListAdapter;
import com.fuqi.wnl.R;

/** The operation list row (place op_almanac_list): its entries one a line through OperationListAdapter. */
public class AlmanacListOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    public OperationListAdapter listAdapter = new OperationListAdapter();

    public AlmanacListOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_operation);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        // When the item or its page data is missing, the inner adapter keeps what it had.
        if (item != null && item.getPageData() != null) {
            listAdapter.setData(item.getPageData().operationData);
        }
    }
}
