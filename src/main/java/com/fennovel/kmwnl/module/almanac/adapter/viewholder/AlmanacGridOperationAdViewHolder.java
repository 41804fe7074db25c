/*
 * Shows the grid place's operation entries in a nested four-column grid. The inner adapter is
 * created once with the holder and only receives new data on each bind.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.OperationGridAdapter;
import com.fuqi.wnl.R;

/** The operation grid row (place op_almanac_grid): its entries four a line through OperationGridAdapter. */
public class AlmanacGridOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    public OperationGridAdapter gridAdapter = new OperationGridAdapter();

    public AlmanacGridOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_operation);
        // Four columns, so six entries, for example, lay out as a line of four and a line of two.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        // When the item or its page data is missing, the inner adapter is left as it was.
        if (item != null && item.getPageData() != null) {
            gridAdapter.setData(item.getPageData().operationData);
        }
    }
}
