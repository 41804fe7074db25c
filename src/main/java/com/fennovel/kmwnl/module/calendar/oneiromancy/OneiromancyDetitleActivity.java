/*
 * Looks up one dream by name and shows its interpretation. onCreate reads the name extra, sets it
 * as the title and starts a dream search on the io scheduler. The response is handled on the main
 * thread, where the hit whose title equals the name supplies the text. The subscription is kept so
 * onDestroy can dispose it and drop a late response.
 */
package com.fennovel.kmwnl.module.calendar.oneiromancy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.calendar.bean.SeachListBean;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * 一个梦（extra "name"）的解梦。
 */
public class OneiromancyDetitleActivity extends BaseActivity {
    public TextView contentText;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneiromancy_detail);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        contentText = (TextView) findViewById(R.id.tv_content);
        disposable = ApiManager.getInstance().getApi().searchDream(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // The search also finds dreams that only mention the name; the one named so is shown.
            String content = null;
            if (response.data != null) {
                for (SeachListBean.InfoDTO info : response.data) {
                    // TextUtils.equals accepts nulls, so with a null name only a hit with a null
                    // title would match.
                    if (TextUtils.equals(name, info.title)) {
                        content = info.content;
                    }
                }
            }
            // With null data or no matching hit the placeholder is shown. When several hits share
            // the title, the last one wins. On error the text is left as the layout set it.
            contentText.setText(content != null ? content : "暂无解梦");
        }, throwable -> LogUtil.log("Oneiromancy", "searchDream:" + throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
