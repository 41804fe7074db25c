/*
 * Runs the city picker as a drill-down list. Each level is fetched from the API by the id of the
 * last area in levels, or "0" at the top, and showLevel turns the answer into rows. Tapping a row
 * either pushes its area and fetches the next level, or hands the area to CitySelectionManager and
 * closes the activity. The level title's back control pops one level and fetches again. Typing
 * hides the level list behind the search list and fetches matches, each tagged with the typed
 * keyword.
 */
package com.dorromex.weather.module.city;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.module.city.adapter.CityAdapter;
import com.dorromex.weather.module.city.adapter.SearchCityAdapter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.bean.SelectCityBean;
import com.fuqi.wnl.R;

import java.util.ArrayList;
import java.util.List;

import app.shared.weather.feature.module.city.CitySelectionManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;

/**
 * The city picker: hot cities and provinces, then a tapped area's cities or counties under a level
 * title whose back control goes up again; or the search field's results. A tapped area without a
 * next level becomes the selected area and the picker closes.
 */
public class CitySelectActivity extends BaseActivity {
    /** The opened areas, the last one being the level shown. */
    public final List<AreaInfo> levels = new ArrayList<>();
    /**
     * The level list, hidden while the search field holds non-blank text.
     */
    public RecyclerView cityList;
    /**
     * The search results, shown only while searching.
     */
    public RecyclerView searchList;

    /**
     * Listeners are set after super binds the row, so they replace any row click the base adapter
     * set; each lambda keeps the area of this row.
     */
    public final CityAdapter cityAdapter = new CityAdapter() {
        @Override
        public void onBindViewHolder(@NonNull BaseHotCityViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            AreaInfo areaInfo = dataList.get(position);
            // The back control of a level title pops one level and a city row opens or selects its
            // area; other holder types get no listener here.
            if (holder instanceof CityLevelTitleViewHolder) {
                ((CityLevelTitleViewHolder) holder).backLevelView.setOnClickListener(v -> backLevel());
            } else if (holder instanceof CityViewHolder) {
                holder.itemView.setOnClickListener(v -> onAreaClick(areaInfo));
            }
        }
    };

    public final SearchCityAdapter searchAdapter = new SearchCityAdapter() {
        @Override
        public void onBindViewHolder(@NonNull SearchCityViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            AreaInfo areaInfo = dataList.get(position);
            // Replaces the row click in the same way as cityAdapter does, so a search hit follows
            // the same open-or-select rule.
            holder.itemView.setOnClickListener(v -> onAreaClick(areaInfo));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        cityList = findViewById(R.id.recycler_city);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setAdapter(cityAdapter);
        searchList = findViewById(R.id.recycler_search);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchAdapter);
        EditText searchView = findViewById(R.id.et_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the trimmed text, so text made only of spaces counts
                // as empty.
                search(s.toString().trim());
            }
        });
        // levels is still empty here, so this fetches the top level with id 0.
        loadLevel();
    }

    private void loadLevel() {
        // Taken before the request and passed to showLevel, so the rows get the title of the level
        // that was asked for.
        AreaInfo parent = levels.isEmpty() ? null : levels.get(levels.size() - 1);
        ApiManager.getInstance().getApi()
                .getCityList(parent == null ? "0" : String.valueOf(parent.getAreaId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showLevel(parent, response.data),
                        throwable -> LogUtil.log("CitySelect", "error:" + throwable.getMessage()));
    }

    /**
     * At the top the rows are an optional hot-city title with the hot areas, then the province
     * title and the provinces; deeper down they are a level title for the parent and then its
     * areas. With 2 hot cities and 5 provinces the top list has 1+2+1+5 = 9 rows.
     */
    private void showLevel(AreaInfo parent, SelectCityBean bean) {
        List<AreaInfo> rows = new ArrayList<>();
        if (parent == null) {
            if (bean.getHotAreaInfo() != null) {
                rows.add(AreaInfo.createTitle("热门城市"));
                rows.addAll(bean.getHotAreaInfo());
            }
            rows.add(AreaInfo.createTitle("省份"));
        } else {
            rows.add(AreaInfo.createLevelTitle(parent));
        }
        // A null area list leaves only the title rows.
        if (bean.getAreaInfo() != null) {
            rows.addAll(bean.getAreaInfo());
        }
        cityAdapter.setData(rows);
    }

    private void backLevel() {
        // Pops the level on show, so loading fetches the level above it, or the top level once
        // levels is empty.
        levels.remove(levels.size() - 1);
        loadLevel();
    }

    private void onAreaClick(AreaInfo areaInfo) {
        // With next type 1 the area is pushed and its level is fetched; any other value ends the
        // drill-down and selects the area.
        if (areaInfo.getNextAreaType() == 1) {
            levels.add(areaInfo);
            loadLevel();
        } else {
            // WeatherTabFragment reads this selection in onResume and reloads when it differs from
            // the area it shows.
            CitySelectionManager.getInstance().select(areaInfo);
            finish();
        }
    }

    private void search(String keyword) {
        boolean searching = !keyword.isEmpty();
        // The lists are swapped before any request, so clearing the text shows the level list at
        // once.
        searchList.setVisibility(searching ? View.VISIBLE : View.GONE);
        cityList.setVisibility(searching ? View.GONE : View.VISIBLE);
        if (!searching) {
            return;
        }
        ApiManager.getInstance().getApi()
                .searchCity(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Each hit gets the keyword before the adapter binds it.
                    for (AreaInfo areaInfo : response.data) {
                        areaInfo.setKeyword(keyword);
                    }
                    searchAdapter.setData(response.data);
                }, throwable -> searchAdapter.setData(null));
    }
}
