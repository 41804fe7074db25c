/*
 * Builds the calendar tab from one request for today's home data, then rebuilds it when the
 * checked constellation's fortune arrives. initView fetches the home bean and passes it to
 * buildItems, which turns it into ordered rows. Each row is tagged with a view type, and ad and
 * operation rows also get a place id. loadConstellation then fills the bean's constellation field
 * and calls buildItems again on the same bean, which adds the constellation row. Both
 * subscriptions are kept so onDestroyView can dispose them.
 */
package com.fennovel.kmwnl.module.calendar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseFragment;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fuqi.wnl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ad.config.AdService;
import common.util.base.collection.CollectionHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.data.constellation.ConstellationManager;
import lib.wnl.app.net.ApiManager;
import modules.app.core.feature.calendar.constellation.ConstellationInfo;
import modules.app.core.feature.calendar.home.item.CalendarItem;

/**
 * 日历页（tab_calendar）：今天的数据取回后排成一行行，加上运营位、广告位和资讯位。
 */
public class CalendarTabFragment extends BaseFragment {
    /**
     * buildItems checks the operation places through getOperationData and the ad and news places
     * through hasAdPlace. The lunar place is the exception: it is always given to its row.
     */
    public static final String PLACE_OPERATION_BIG = "op_calendar_big";
    public static final String PLACE_OPERATION_LUNAR = "op_calendar_lunar";
    public static final String PLACE_AD = "10020template3D";
    public static final String PLACE_AD_2 = "10020template89";
    public static final String PLACE_NEWS = "10021news4A";

    public CalendarTabAdapter adapter = new CalendarTabAdapter();
    /**
     * Kept so onDestroyView can stop a late reply from updating the adapter after the view is
     * gone.
     */
    private Disposable disposable;
    private Disposable constellationDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_tab;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_calendar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Today's date as yyyy-MM-dd in the default time zone; Locale.CHINA only fixes the digits
        // and format symbols.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        disposable = ApiManager.getInstance().getApi().getCalendarHome(today).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response != null && response.data != null) {
                adapter.setData(buildItems(response.data));
                // The constellation request starts only after the home data succeeds, because it
                // writes into that same bean.
                loadConstellation(response.data);
            }
        }, throwable -> LogUtil.log("CalendarTab", "getCalendarHome:" + throwable.getMessage()));
    }

    /** The constellation row shows the checked constellation's fortune of today. */
    private void loadConstellation(CalendarTabBean bean) {
        // The key of the constellation the user has checked; the same key later gives that
        // constellation's name and date range.
        String key = ConstellationManager.getInstance().getCheckedKey();
        constellationDisposable = ApiManager.getInstance().getApi().getConstellation(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // Only the first fortune's first detail is used, so both lists must be non-empty
            // before either is read.
            if (response != null && response.data != null && !CollectionHelper.isEmpty(response.data.getFortunes())
                    && !CollectionHelper.isEmpty(response.data.getFortunes().get(0).getDetailList())) {
                ConstellationInfo info = ConstellationManager.getInstance().getInfo(key);
                CalendarTabBean.Constellation constellation = new CalendarTabBean.Constellation();
                constellation.name = info.getName();
                constellation.date = info.getStartDate() + "-" + info.getEndDate();
                constellation.desc = response.data.getFortunes().get(0).getDetailList().get(0).getDesc();
                // Setting the field on the shared bean makes the rebuilt list include row 1002,
                // placed after the first ad row.
                bean.constellation = constellation;
                adapter.setData(buildItems(bean));
            }
        }, throwable -> LogUtil.log("CalendarTab", "getConstellation:" + throwable.getMessage()));
    }

    /**
     * Disposing both subscriptions keeps late replies from touching the adapter of a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
        if (constellationDisposable != null) {
            constellationDisposable.dispose();
        }
    }

    /** The rows of the day; a row whose data or place is missing is left out. */
    private List<CalendarItem> buildItems(CalendarTabBean bean) {
        AdService adService = AdService.getInstance();
        List<CalendarItem> items = new ArrayList<>();
        // Rows 1000 and 1001 are always added, and 1001 gets the lunar operation place whether or
        // not that place has entries. Every later row depends on its data or on a configured
        // place.
        items.add(new CalendarItem(1000, bean, null));
        items.add(new CalendarItem(1001, bean, PLACE_OPERATION_LUNAR));
        // The big operation row appears only if the place has entries at this moment; entries that
        // arrive later show up only on a later buildItems call.
        if (!CollectionHelper.isEmpty(adService.getOperationData(PLACE_OPERATION_BIG))) {
            items.add(new CalendarItem(1009, bean, PLACE_OPERATION_BIG));
        }
        if (!CollectionHelper.isEmpty(bean.weatherList)) {
            items.add(new CalendarItem(1003, bean, null));
        }
        if (!CollectionHelper.isEmpty(bean.remindList)) {
            items.add(new CalendarItem(1008, bean, null));
        }
        // Row order comes from the order of these checks, not from view type. With everything
        // present, the types run 1000, 1001, 1009, 1003, 1008, 1004, 1002, 1006, 1007, 1005.
        if (adService.hasAdPlace(PLACE_AD)) {
            items.add(new CalendarItem(1004, bean, PLACE_AD));
        }
        if (bean.constellation != null) {
            items.add(new CalendarItem(1002, bean, null));
        }
        // The dream row needs both the dream object and a non-empty index list.
        if (bean.dream != null && !CollectionHelper.isEmpty(bean.dream.index)) {
            items.add(new CalendarItem(1006, bean, null));
        }
        if (adService.hasAdPlace(PLACE_AD_2)) {
            items.add(new CalendarItem(1007, bean, PLACE_AD_2));
        }
        if (adService.hasAdPlace(PLACE_NEWS)) {
            items.add(new CalendarItem(1005, bean, PLACE_NEWS));
        }
        return items;
    }
}
