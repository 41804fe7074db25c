/*
 * Shows one reminder, fetched by the id in the "RemindId" extra. The three text views are looked
 * up first. The reminder is then requested on an IO thread and written into them on the main
 * thread. On failure only a log line is written, and the views keep their layout text. The
 * disposable ties the request to the activity and is disposed of in onDestroy.
 */
package com.fennovel.kmwnl.module.calendar.schedule;

import android.os.Bundle;
import android.widget.TextView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.module.calendar.bean.RemindListBean;
import com.fuqi.wnl.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.app.main.helper.DateUtils;
import lib.wnl.app.net.ApiManager;

/**
 * 一条日程提醒（extra "RemindId"）：标题、时间和还有几天。类型 2~4 的页面与它相同。
 */
public class RemindType1Activity extends BaseActivity {
    public TextView titleText, timeText, remainTimeText;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        remainTimeText = (TextView) findViewById(R.id.tv_remain_time);
        disposable = ApiManager.getInstance().getApi().getRemind(getIntent().getStringExtra("RemindId")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            RemindListBean remind = response.data;
            titleText.setText(remind.getTitle());
            // Date and weekday both come from the same begin time, e.g. "2026年12月25日 星期五".
            timeText.setText(DateUtils.formatDateText(remind.getBeginTime()) + " " + DateUtils.formatWeek(remind.getBeginTime()));
            // The day count comes from getTimestamp rather than getBeginTime; see
            // DateUtils.formatRemainTime for how it is counted.
            remainTimeText.setText(DateUtils.formatRemainTime(remind.getTimestamp()));
        }, throwable -> LogUtil.log("Remind", "getRemind:" + throwable.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
