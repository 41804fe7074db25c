/*
 * Shows one day's almanac as ten titled sections in a vertical list, with a horizontal index of
 * the same ten titles above it. onCreate fetches the day named by the "date" extra. show then
 * replaces the yi and ji lists with names and meanings read from the almanac database through
 * entries, and gives one item per title to both adapters; every item shares the same model.
 * Scrolling the list keeps the index pointing at the first visible section.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernIndexAdapter;
import com.fuqi.wnl.R;

import java.util.ArrayList;
import java.util.List;

import almanac.db.AlmanacDatabase;
import almanac.db.dao.ModernDao;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * A day's almanac in modern words (extra "date", yyyy-MM-dd): yi / ji with each name's meaning from
 * the almanac database, then the server's sections; the index above marks the section in view.
 */
public class AlmanacModernActivity extends BaseActivity {
    /**
     * Order matters here. Position i in both lists holds the item built from TITLES[i], and i is
     * also that item's view type, so the scroll listener's adapter position doubles as the index
     * position.
     */
    public static final String[] TITLES = {"宜忌", "冲煞", "值神", "五行", "吉神", "凶神", "胎神", "彭祖百忌", "建除十二神", "二十八星宿"};

    public AlmanacModernAdapter modernAdapter = new AlmanacModernAdapter();
    public AlmanacModernIndexAdapter indexAdapter = new AlmanacModernIndexAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_modern);
        RecyclerView indexRecycler = findViewById(R.id.recycler_modern_index);
        indexRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indexRecycler.setAdapter(indexAdapter);
        RecyclerView recyclerView = findViewById(R.id.recycler_modern);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(modernAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing
                // is laid out, so the index is left alone then.
                if (first >= 0) {
                    indexAdapter.setSelectedIndex(first);
                    indexRecycler.scrollToPosition(first);
                }
            }
        });
        // The request runs on the io scheduler and show runs on the main thread; a failure is only
        // logged, and the page stays empty.
        ApiManager.getInstance().getApi().getAlmanacDay(getIntent().getStringExtra("date"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> show(response.data), throwable -> LogUtil.log("modern", throwable.getMessage()));
    }

    public void show(AlmanacDayItem day) {
        ApiModernModel model = day.modern;
        ApiAlmanacModel almanac = day.getAlmanacModel();
        // Nothing is shown unless both the modern sections and the almanac keys are present,
        // because the database lookup needs jx and gz.
        if (model == null || almanac == null) return;
        // Looks up one taboo row per officer and jiazi pair, e.g. jx 0 (建) with gz 0 (甲子). When no
        // row matches, yi and ji keep whatever the response held.
        DBTabooModel taboo = AlmanacDatabase.getInstance().tabooDao().findByJxAndGz(almanac.jx, almanac.gz);
        if (taboo != null) {
            model.yi = entries(taboo.getYi());
            model.ji = entries(taboo.getJi());
        }
        List<AlmanacModernAdapter.AlmanacModernItem> items = new ArrayList<>();
        // Builds ten items with view types 0 to 9. Each carries the whole model plus its title, so
        // the items differ only by view type and title.
        for (int i = 0; i < TITLES.length; i++) {
            items.add(new AlmanacModernAdapter.AlmanacModernItem().setViewType(i).setTitle(TITLES[i]).setModel(model));
        }
        // The same list goes to both adapters, which keeps their positions aligned for the scroll
        // listener.
        modernAdapter.setData(items);
        indexAdapter.setData(items);
    }

    /** The names of a yi or ji text, each with its meaning where BAI_ALL2 has one. */
    public static List<ApiModernModel.ModernEntry> entries(String names) {
        List<ApiModernModel.ModernEntry> entries = new ArrayList<>();
        // A null text gives an empty list rather than null, so callers can assign the result
        // straight to yi or ji.
        if (names == null) return entries;
        ModernDao dao = AlmanacDatabase.getInstance().modernDao();
        // Names are split on single spaces, so "嫁娶 出行" gives two entries. Each name costs one
        // database lookup, and a name without a row gets an empty meaning rather than null.
        for (String name : names.split(" ")) {
            DBModernModel modern = dao.findByKey(name);
            ApiModernModel.ModernEntry entry = new ApiModernModel.ModernEntry();
            entry.label = name;
            entry.desc = modern == null ? "" : modern.getDesc();
            entries.add(entry);
        }
        return entries;
    }
}
