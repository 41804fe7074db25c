/*
 * Shows the twelve hours the server gives for the day named by the "date" extra. When the reply
 * arrives, each hour gets its yi / ji row from the database, looked up by the day's jiazi index
 * and the hour's list position. Every hour also records the position of the present hour so rows
 * can mark it, and the list then scrolls to that hour. A failed request is only logged.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacHourModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiHourAdapter;
import com.fuqi.wnl.R;

import java.util.Calendar;
import java.util.List;

import almanac.db.AlmanacDatabase;
import almanac.db.dao.HourYiJiDao;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * The twelve hours (子时 .. 亥时) of a day (extra "date", yyyy-MM-dd): the server's hours, each with
 * its yi / ji from the almanac database, and the hour of the present time marked.
 */
public class AlmanacYiJiHourActivity extends BaseActivity {
    public AlmanacYiJiHourAdapter adapter = new AlmanacYiJiHourAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yi_ji_hour);
        RecyclerView recyclerView = findViewById(R.id.recycler_yi_ji_hour);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ApiManager.getInstance().getApi().getAlmanacDay(getIntent().getStringExtra("date"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AlmanacDayItem day = response.data;
                    // The lookup needs both the hours and the day's gz; if either is missing, the
                    // list stays empty.
                    if (day.hours == null || day.getAlmanacModel() == null) return;
                    // 子时 runs from 23:00 to 00:59, 丑时 from 01:00, and so on.
                    int current = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
                    HourYiJiDao dao = AlmanacDatabase.getInstance().hourYiJiDao();
                    List<ApiAlmanacHourModel> hours = day.hours;
                    // The list position i is used as the hour index, so the server's hours must
                    // run in order from 子时 (0) to 亥时 (11).
                    for (int i = 0; i < hours.size(); i++) {
                        hours.get(i).dbHourYiJiModel = dao.findByJiaZiAndHour(day.getAlmanacModel().gz, i);
                        // Every hour holds the same value, so each row can tell whether it is the
                        // present one. For example, at 14:30 the formula gives (14 + 1) / 2 % 12 =
                        // 7, which is 未时; at 23:10 it gives 24 / 2 % 12 = 0, which is 子时.
                        hours.get(i).currentHourPosition = current;
                    }
                    adapter.setData(hours);
                    // Brings the present hour into view; the position matches current only because
                    // the hours come in 子时-first order.
                    recyclerView.scrollToPosition(current);
                }, throwable -> LogUtil.log("yiJiHour", throwable.getMessage()));
    }
}
