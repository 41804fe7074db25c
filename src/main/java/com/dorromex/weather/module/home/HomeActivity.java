/*
 * Builds the home screen from a stored tab list. loadTabs parses the JSON array saved under
 * SP_BOTTOM_TABS, the bottom navigation shows those tabs, and each selection calls showPage. A
 * page is a fragment tagged with its tab url: it is added the first time its tab is selected and
 * afterwards only shown or hidden, so it keeps its state. A TabChangeEvent, handled on the main
 * thread, selects the tab it names.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.base.json.JsonUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.module.home.bean.BottomTabItem;
import com.dorromex.weather.module.weather.FifteenTabFragment;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.dorromex.weather.weight.BottomNavigationViewEx;
import com.fennovel.kmwnl.module.almanac.AlmanacTabFragment;
import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.module.constellation.ConstellationTabFragment;
import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import lib.common.support.prefs.Prefs;
import shared.core.weather.module.event.TabChangeEvent;

/**
 * 首页：底部导航 + 各 tab 页面。Tabs come from "SP_BOTTOM_TABS" (stored by the splash screen); a tab's
 * url picks its page.
 */
@Route(path = "/wnl/homepage")
public class HomeActivity extends BaseActivity {
    public BottomNavigationViewEx bottomNavigation;
    /**
     * The page shown now; showPage hides it when the page of another tab takes its place.
     */
    public Fragment currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener is set before setUpWith, so it is in place for any selection that setUpWith
        // makes.
        bottomNavigation.setOnBottomNavigationItemSelectedListener((item, position) -> showPage(item));
        bottomNavigation.setUpWith(loadTabs());
        // Paired with unregister in onDestroy, so events stop reaching the activity once it is
        // gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChange(TabChangeEvent event) {
        // event.tab names a tab by its url key, such as tab_fifteen.
        bottomNavigation.selectTab(event.tab);
    }

    public List<BottomTabItem> loadTabs() {
        // When nothing is stored, the default "[]" gives an empty, fixed-size list.
        return Arrays.asList(JsonUtil.fromJson(Prefs.getString("SP_BOTTOM_TABS", "[]"), BottomTabItem[].class));
    }

    /** Shows the tab's page, made once and then kept (hidden while another tab is shown). */
    public void showPage(BottomTabItem item) {
        FragmentManager fm = getSupportFragmentManager();
        // The url is the fragment tag, so a page added earlier, including one the fragment manager
        // restored, is found again.
        Fragment page = fm.findFragmentByTag(item.getUrl());
        FragmentTransaction transaction = fm.beginTransaction();
        // Selecting the tab already shown does not hide its page.
        if (currentPage != null && currentPage != page) {
            transaction.hide(currentPage);
        }
        if (page == null) {
            page = createPage(item);
            transaction.add(R.id.frame_home_page, page, item.getUrl());
        } else {
            transaction.show(page);
        }
        // commitNow applies the change at once, so the next findFragmentByTag already sees a page
        // added here.
        transaction.commitNow();
        currentPage = page;
    }

    /** The page of a tab url; an unknown url gets an empty page. */
    public Fragment createPage(BottomTabItem item) {
        // tab_fifteen gets a FifteenTabFragment, which takes over the date that WeatherTabFragment
        // stored from the event.
        switch (item.getUrl()) {
            case "tab_calendar":
                return new CalendarTabFragment();
            case "tab_almanac":
                return new AlmanacTabFragment();
            case "tab_weather":
                return new WeatherTabFragment();
            case "tab_fifteen":
                return new FifteenTabFragment();
            case "tab_constellation":
                return new ConstellationTabFragment();
            default:
                return new Fragment();
        }
    }
}
