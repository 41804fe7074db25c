/*
 * Runs the dream search page, which switches between two states: an index of hot words and sorts,
 * and a result list. onCreate attaches three adapters to their RecyclerViews, binds the search
 * button and loads the index once. search() either goes back to the index or queries the server
 * and, on success, shows the results. Every request's subscription goes into one
 * CompositeDisposable that onDestroy disposes, which stops callbacks still pending.
 */
package com.fennovel.kmwnl.module.calendar.oneiromancy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.calendar.adapter.SeachHotAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.SeachListAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.SeachSortAdapter;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * 周公解梦搜索页：热门搜索、梦境分类和搜索结果。
 */
public class OneiromancySearchActivity extends BaseActivity {
    public SeachHotAdapter hotAdapter = new SeachHotAdapter();
    public SeachSortAdapter sortAdapter = new SeachSortAdapter();
    public SeachListAdapter listAdapter = new SeachListAdapter();
    public EditText searchEdit;
    public View indexView;
    public RecyclerView resultRecycler;
    /**
     * Holds the index request and every search. A CompositeDisposable that has already been
     * disposed also disposes anything added to it later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneiromancy_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
        indexView = findViewById(R.id.ll_index);
        resultRecycler = (RecyclerView) findViewById(R.id.recycler_result);
        RecyclerView hotRecycler = (RecyclerView) findViewById(R.id.recycler_hot);
        RecyclerView sortRecycler = (RecyclerView) findViewById(R.id.recycler_sort);
        // The hot words and the sorts both use four columns.
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        hotRecycler.setAdapter(hotAdapter);
        sortRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        sortRecycler.setAdapter(sortAdapter);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setAdapter(listAdapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        disposables.add(ApiManager.getInstance().getApi().getDreamIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // Without a response body the grids stay empty. Errors are only logged.
            if (response != null && response.data != null) {
                hotAdapter.setData(response.data.hot);
                sortAdapter.setData(response.data.sort);
            }
        }, throwable -> LogUtil.log("Oneiromancy", "getDreamIndex:" + throwable.getMessage())));
    }

    /** Searches the word typed; an empty field shows the hot words and sorts again. */
    public void search() {
        // trim makes a field holding only spaces count as empty.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // The result adapter keeps its old data; only the visibility changes.
            indexView.setVisibility(View.VISIBLE);
            resultRecycler.setVisibility(View.GONE);
            return;
        }
        // Each tap starts a new request. The page switches to the result list only after a
        // successful response, and on error it stays as it was.
        disposables.add(ApiManager.getInstance().getApi().searchDream(keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            listAdapter.setData(response.data);
            indexView.setVisibility(View.GONE);
            resultRecycler.setVisibility(View.VISIBLE);
        }, throwable -> LogUtil.log("Oneiromancy", "searchDream:" + throwable.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
