package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import com.fuqi.wnl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import almanac.db.AlmanacDatabase;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * The days that suit (isYiMode) or avoid one yi / ji name (extra "name"). The almanac database
 * tells which officer and jiazi pairs have the name among their yi (or ji); the server gives the
 * days of those jiazi, and the days whose pair is one of them are listed.
 */
@Route(path = "/wnl/yiJiQuery")
public class AlmanacYiJiQueryActivity extends BaseActivity {
    public static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    public static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    public AlmanacYiJiQueryAdapter adapter = new AlmanacYiJiQueryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yi_ji_query);
        boolean yiMode = getIntent().getBooleanExtra("isYiMode", true);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText((yiMode ? "宜" : "忌") + " " + name);
        RecyclerView recyclerView = findViewById(R.id.recycler_yi_ji_query);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Set<String> pairs = new HashSet<>();
        List<String> dayGanZhi = new ArrayList<>();
        for (DBTabooModel row : AlmanacDatabase.getInstance().tabooDao().findByName(name)) {
            String names = yiMode ? row.getYi() : row.getJi();
            if (names != null && Arrays.asList(names.split(" ")).contains(name)) {
                pairs.add(row.getJx() + "/" + row.getGz());
                dayGanZhi.add("" + GAN.charAt(row.getGz() % 10) + ZHI.charAt(row.getGz() % 12));
            }
        }
        if (dayGanZhi.isEmpty()) return;
        ApiManager.getInstance().getApi().findAlmanacDays(dayGanZhi)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server's days of those jiazi may have another officer; only the pairs count.
                    List<AlmanacDayItem> days = new ArrayList<>();
                    for (AlmanacDayItem day : response.data) {
                        ApiAlmanacModel almanac = day.getAlmanacModel();
                        if (almanac != null && pairs.contains(almanac.jx + "/" + almanac.gz)) {
                            days.add(day);
                        }
                    }
                    adapter.setData(days);
                }, throwable -> LogUtil.log("yiJiQuery", throwable.getMessage()));
    }
}
