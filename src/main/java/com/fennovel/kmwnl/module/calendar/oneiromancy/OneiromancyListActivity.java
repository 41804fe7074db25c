/*
 * Shows the dreams of one category in a three-column grid. The category name comes from the name
 * extra and is also the title. getDreamSort runs on the io scheduler and its response is handled
 * on the main thread, where the sort whose name equals the extra fills the adapter. onDestroy
 * disposes the kept subscription so a late response is dropped.
 */
package com.fennovel.kmwnl.module.calendar.oneiromancy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.calendar.adapter.SeachSortListAdapter;
import com.fennovel.kmwnl.module.calendar.bean.SeachSortListBean;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * 周公解梦的一个分类（extra "name"）下的梦。
 */
public class OneiromancyListActivity extends BaseActivity {
    public SeachSortListAdapter adapter = new SeachSortListAdapter();
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneiromancy_list);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_sort_list);
        // Three items per row, as SeachSortListBean.ListDTO titles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        disposable = ApiManager.getInstance().getApi().getDreamSort(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // The server finds every sort that mentions the name; the one named so is shown.
            if (response.data != null) {
                for (SeachSortListBean sort : response.data) {
                    // Each matching sort replaces the adapter data, so with duplicates the last
                    // one stays. With no match, or on an error that is only logged, the grid stays
                    // empty.
                    if (TextUtils.equals(name, sort.name)) {
                        adapter.setData(sort.list);
                    }
                }
            }
        }, throwable -> LogUtil.log("Oneiromancy", "getDreamSort:" + throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
