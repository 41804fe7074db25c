/*
 * Shows every schedule reminder in a vertical list. onCreate binds the still empty adapter first,
 * then requests the list on an IO thread and hands the result to the adapter on the main thread. A
 * failed request is only logged, so the list stays empty. The subscription is kept so onDestroy
 * can dispose of it.
 */
package com.fennovel.kmwnl.module.calendar.schedule;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.calendar.adapter.RemindAdapter;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * 全部日程提醒
 */
public class RemindListActivity extends BaseActivity {
    public RemindAdapter adapter = new RemindAdapter();
    /**
     * Assigned in onCreate, so it is non-null by the time onDestroy disposes of it and stops the
     * callback from reaching the adapter after the screen is gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_remind);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The result is observed on the main thread because setData changes what the RecyclerView
        // shows.
        disposable = ApiManager.getInstance().getApi().getRemindList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            adapter.setData(response.data);
        }, throwable -> LogUtil.log("Remind", "getRemindList:" + throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
