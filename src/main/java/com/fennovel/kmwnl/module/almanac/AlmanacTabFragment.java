/*
 * Builds the almanac tab's list once per view. It asks the server for today's almanac and calls
 * showDay with the same Calendar whether the request succeeds or fails. The first row is therefore
 * always today's card, with a null day on failure. showDay then uses addOperation to append a row
 * for each of the three operation places that currently has entries, and ends with a template ad
 * row that carries its place id.
 */
package com.fennovel.kmwnl.module.almanac;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.BaseFragment;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.PageData;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ad.config.AdService;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import common.util.base.collection.CollectionHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * The almanac tab (tab_almanac): today's card, then the operation places op_almanac_big / grid /
 * list that have entries, then a template ad.
 */
public class AlmanacTabFragment extends BaseFragment {
    public AlmanacTabAdapter adapter = new AlmanacTabAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_almanac_tab;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_almanac);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(adapter);
        // Captured once, so the request and the card use the same instant even if the reply
        // arrives after midnight.
        Calendar today = Calendar.getInstance();
        // A day the server does not have still gets its card, with the date alone.
        ApiManager.getInstance().getApi().getAlmanacDay(AlmanacDayItem.formatDate(today))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showDay(today, response.data), throwable -> showDay(today, null));
    }

    /**
     * Each row wraps a PageData whose filled fields depend on its view type: 1001 holds the date
     * and day, 1002 to 1004 hold operation entries, and 1005 holds only a place id.
     */
    public void showDay(Calendar calendar, AlmanacDayItem day) {
        List<AlmanacTabAdapter.AlmanacTabItem> items = new ArrayList<>();
        PageData info = new PageData();
        info.calendar = calendar;
        info.dayItem = day;
        items.add(new AlmanacTabAdapter.AlmanacTabItem().setViewType(1001).setPageData(info));
        // The order of these calls is the order of the rows. A place without entries adds nothing,
        // so view types can skip, e.g. 1001, 1003, 1005.
        addOperation(items, 1002, "op_almanac_big");
        addOperation(items, 1003, "op_almanac_grid");
        addOperation(items, 1004, "op_almanac_list");
        PageData ad = new PageData();
        ad.placeId = "10020template3D";
        items.add(new AlmanacTabAdapter.AlmanacTabItem().setViewType(1005).setPageData(ad));
        adapter.setData(items);
    }

    /**
     * A place with null or empty entries adds no row, so the adapter never receives an operation
     * row without data.
     */
    public void addOperation(List<AlmanacTabAdapter.AlmanacTabItem> items, int viewType, String placeId) {
        List<AdBean.OperationData> operationData = AdService.getInstance().getOperationData(placeId);
        if (!CollectionHelper.isEmpty(operationData)) {
            PageData data = new PageData();
            data.operationData = operationData;
            items.add(new AlmanacTabAdapter.AlmanacTabItem().setViewType(viewType).setPageData(data));
        }
    }
}
