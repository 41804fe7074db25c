/*
 * Runs the city picker activity under Robolectric against a local API server and checks the level
 * list and the search. setUp starts the server through WeatherTestSupport, builds the activity,
 * and waits for the first list. tearDown stops the server and clears the singletons. The helpers
 * rows, tap and search read the adapters' data as strings. tap and search wait for a new list
 * object after a click or text change, so assertions read only data the asynchronous answer has
 * already set. The chosen area is read back through CitySelectionManager.
 */
package com.dorromex.weather.module.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.adapter.CityAdapter;
import com.dorromex.weather.module.city.adapter.SearchCityAdapter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.weather.WeatherTestSupport;
import com.fuqi.wnl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.shared.weather.feature.module.city.CitySelectionManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {
    private ApiServer server;
    private CitySelectActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so any request made while the
        // activity sets up finds it listening.
        server = WeatherTestSupport.start();
        activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        // idleUntil gives up after 250 rounds of 20 ms and then fails the assertion, so a list
        // that never fills fails here rather than later.
        WeatherTestSupport.idleUntil(() -> activity.cityAdapter.getItemCount() > 0);
    }

    @After
    public void tearDown() {
        WeatherTestSupport.stop(server);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (AreaInfo info : activity.cityAdapter.dataList) {
            // Type 0 rows give their area name, and any other type gives its bracketed title; for
            // example, the level title of 广东省 reads "[广东省]".
            rows.add(info.getType() == 0 ? info.getAreaName() : "[" + info.getTitle() + "]");
        }
        return rows;
    }

    /** Taps the row (a level title: its back control) and waits for the list it asks for. */
    private void tap(RecyclerView list, int position) throws Exception {
        // The wait below compares by identity, so it depends on each load putting a new list
        // object into the adapter rather than refilling the old one.
        Object before = activity.cityAdapter.dataList;
        RecyclerView.ViewHolder holder = WeatherTestSupport.item(list, position);
        // Title rows are clicked on their back control, and every other row on the whole item
        // view.
        View target = holder instanceof CityAdapter.CityLevelTitleViewHolder ? ((CityAdapter.CityLevelTitleViewHolder) holder).backLevelView : holder.itemView;
        target.performClick();
        // Finishing also ends the wait, because tapping a leaf area closes the activity instead of
        // loading another list.
        WeatherTestSupport.idleUntil(() -> activity.isFinishing() || activity.cityAdapter.dataList != before);
    }

    @Test
    public void levelsGoDownAndBackAndTheChosenCityIsSaved() throws Exception {
        // Index 0 is the hot-city heading, 1 to 4 the hot cities, 5 the province heading, and 6 to
        // 8 the provinces, so position 8 is 广东省.
        assertEquals("[[热门城市], 北京, 上海, 广州, 深圳, [省份], 北京市, 上海市, 广东省]", rows().toString());
        tap(activity.cityList, 8);
        assertEquals("[[广东省], 广州市, 深圳市]", rows().toString());
        tap(activity.cityList, 1);
        assertEquals("[[广州市], 天河区, 越秀区]", rows().toString());
        // Position 0 is the level title, so this tap goes back one level.
        tap(activity.cityList, 0);
        assertEquals("[[广东省], 广州市, 深圳市]", rows().toString());
        tap(activity.cityList, 1);
        // The first tap opens 广州市, and the second picks 天河区 at position 1, a leaf, which finishes
        // the activity.
        tap(activity.cityList, 1);

        assertTrue(activity.isFinishing());
        // Clearing the singleton makes getInstance build a new manager, so the assertions read the
        // saved choice rather than the object that made it.
        CitySelectionManager.instance = null;
        assertEquals("广东省广州市天河区", CitySelectionManager.getInstance().getSelectedArea().areaFullName);
        // The location parameter puts longitude before latitude, "lng,lat".
        assertEquals("113.3612,23.1247", CitySelectionManager.getInstance().getSelectedArea().toRequestParams().get("location"));
    }

    /** The names of the areas the search finds for a keyword. */
    private List<String> search(String keyword) throws Exception {
        Object before = activity.searchAdapter.dataList;
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        // The same identity wait as in tap: the search adapter must receive a new list for each
        // answer.
        WeatherTestSupport.idleUntil(() -> activity.searchAdapter.dataList != before);
        List<String> names = new ArrayList<>();
        for (AreaInfo info : activity.searchAdapter.dataList) {
            names.add(info.getAreaName());
        }
        return names;
    }

    @Test
    public void searchListsMatchingAreasWithTheKeywordAndSavesTheTappedOne() throws Exception {
        // Names match, not the answers' keys or numbers.
        assertEquals("[浦东新区]", search("浦东").toString());
        // The row reads the area's full name with the keyword in blue.
        SearchCityAdapter.SearchCityViewHolder row = WeatherTestSupport.item(activity.searchList, 0);
        assertEquals(View.VISIBLE, row.resultView.getVisibility());
        Spanned shown = (Spanned) row.resultView.getText();
        assertEquals("上海市浦东新区", shown.toString());
        // Exactly one span is expected, so the keyword is tinted once.
        ForegroundColorSpan[] tint = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, tint.length);
        assertEquals(Color.parseColor("#3097fd"), tint[0].getForegroundColor());
        assertEquals("浦东", shown.subSequence(shown.getSpanStart(tint[0]), shown.getSpanEnd(tint[0])).toString());
        assertEquals("[]", search("lat").toString());
        assertEquals("[]", search("110105").toString());
        assertEquals("[朝阳区]", search("朝阳").toString());
        // While a keyword is entered, the search list replaces the level list.
        assertEquals(View.VISIBLE, activity.searchList.getVisibility());
        assertEquals(View.GONE, activity.cityList.getVisibility());
        row = WeatherTestSupport.item(activity.searchList, 0);
        assertEquals("北京市朝阳区", row.resultView.getText().toString());
        // tap waits for the activity to finish, so the selection is in place before it is read.
        tap(activity.searchList, 0);
        assertEquals("北京市朝阳区", CitySelectionManager.getInstance().getSelectedArea().areaFullName);
    }
}
