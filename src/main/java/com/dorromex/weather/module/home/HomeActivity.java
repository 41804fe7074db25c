package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.base.json.JsonUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.module.home.bean.BottomTabBean;
import com.dorromex.weather.module.home.bean.BottomTabItem;
import com.dorromex.weather.weight.BottomNavigationViewEx;
import com.fuqi.wnl.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import lib.common.support.prefs.Prefs;
import shared.core.weather.module.event.TabChangeEvent;

/**
 * 首页：底部导航 + 各 tab 页面。Tabs come from "SP_BOTTOM_TABS" (stored by the splash screen), else
 * from the list shipped in res/raw/bottom_tabs.json; a tab's url picks its page.
 */
@Route(path = "/wnl/homepage")
public class HomeActivity extends BaseActivity {
    /** tab url -> page class */
    public static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("tab_calendar", "com.fennovel.kmwnl.module.calendar.CalendarTabFragment");
        PAGES.put("tab_almanac", "com.fennovel.kmwnl.module.almanac.AlmanacTabFragment");
        PAGES.put("tab_weather", "com.dorromex.weather.module.weather.WeatherTabFragment");
        PAGES.put("tab_fifteen", "com.dorromex.weather.module.weather.FifteenTabFragment");
        PAGES.put("tab_constellation", "com.fennovel.kmwnl.module.constellation.ConstellationTabFragment");
    }

    public BottomNavigationViewEx bottomNavigation;
    public Fragment currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnBottomNavigationItemSelectedListener((item, position) -> showPage(item));
        bottomNavigation.setUpWith(loadTabs());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChange(TabChangeEvent event) {
        bottomNavigation.selectTab(event.tab);
    }

    public List<BottomTabItem> loadTabs() {
        String json = Prefs.getString("SP_BOTTOM_TABS", "");
        BottomTabItem[] stored = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, BottomTabItem[].class);
        if (stored != null && stored.length > 0) {
            return Arrays.asList(stored);
        }
        try (InputStream in = getResources().openRawResource(R.raw.bottom_tabs)) {
            String shipped = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return JsonUtil.fromJson(shipped, BottomTabBean.class).getTab();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the tab's page, made once and then kept (hidden while another tab is shown). */
    public void showPage(BottomTabItem item) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment page = fm.findFragmentByTag(item.getUrl());
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentPage != null && currentPage != page) {
            transaction.hide(currentPage);
        }
        if (page == null) {
            page = createPage(item);
            transaction.add(R.id.frame_home_page, page, item.getUrl());
        } else {
            transaction.show(page);
        }
        transaction.commitNow();
        currentPage = page;
    }

    public Fragment createPage(BottomTabItem item) {
        String name = PAGES.get(item.getUrl());
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        } catch (RuntimeException e) {
            // the tab's page is not there (yet): an empty page with the tab's title
            Fragment page = new EmptyPageFragment();
            Bundle args = new Bundle();
            args.putString("title", item.getTitle());
            page.setArguments(args);
            return page;
        }
    }

    /** The page of a tab whose page class is not there: just its title. */
    public static class EmptyPageFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(requireArguments().getString("title"));
            return view;
        }
    }
}
