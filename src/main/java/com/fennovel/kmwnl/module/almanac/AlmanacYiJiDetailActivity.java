/*
 * Lists the server's groups of yi / ji names under two tabs, 宜 and 忌. The groups load into the
 * adapter once. The tabs only change which one is selected and pass that choice to the adapter
 * through setExpanded, without fetching again.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * The yi / ji page: the server's groups of names, shown as 宜 or 忌 by the two tabs; a name opens the
 * days that suit or avoid it (/wnl/yiJiQuery).
 */
public class AlmanacYiJiDetailActivity extends BaseActivity {
    public AlmanacYiJiDetailAdapter adapter = new AlmanacYiJiDetailAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yi_ji_detail);
        TextView yiTab = findViewById(R.id.tv_yi);
        TextView jiTab = findViewById(R.id.tv_ji);
        // 宜 is selected before any tap, and the adapter gets no setExpanded call until a tab is
        // tapped.
        yiTab.setSelected(true);
        yiTab.setOnClickListener(v -> selectTab(yiTab, jiTab, true));
        jiTab.setOnClickListener(v -> selectTab(yiTab, jiTab, false));
        RecyclerView recyclerView = findViewById(R.id.recycler_yi_ji);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ApiManager.getInstance().getApi().getYiJiGroups()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> adapter.setData(response.data), throwable -> LogUtil.log("yiJi", throwable.getMessage()));
    }

    /**
     * Keeps exactly one tab selected: true selects 宜 and clears 忌, false does the reverse, and the
     * same flag goes to the adapter.
     */
    public void selectTab(TextView yiTab, TextView jiTab, boolean yi) {
        yiTab.setSelected(yi);
        jiTab.setSelected(!yi);
        adapter.setExpanded(yi);
    }
}
