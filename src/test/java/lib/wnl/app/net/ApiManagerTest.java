/*
 * Checks that ApiManager's Retrofit service parses ApiServer's answers for the ad config and the
 * bottom tabs, with the server started per test on the port of api_base_url. It reads the ad
 * configs' app types in order, indexes the places by id, and sorts one place's sources to get its
 * waterfall. It then checks an operation entry and the tabs' keys, colour and icon URL.
 */
package lib.wnl.app.net;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.dorromex.weather.module.home.bean.BottomTabItem;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    /**
     * The port of base starts the server, and its full text prefixes the expected icon URL at 325.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(Uri.parse(base).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adConfigAndBottomTabsComeFromTheServer() {
        ApiService api = ApiManager.getInstance().getApi();

        // blockingFirst waits for the first emission, so no looper idling is needed; .data unwraps
        // the BaseResponse envelope.
        AdBean ad = api.fetchAdConfig().blockingFirst().data;
        List<String> appTypes = new ArrayList<>();
        for (AdBean.AdConfig config : ad.getAdConfigs()) {
            appTypes.add(config.getAppType());
        }
        assertEquals(Arrays.asList("baidu", "gdt", "csj", "gromore", "ks"), appTypes);
        Map<String, AdBean.AdPlace> places = new HashMap<>();
        for (AdBean.AdPlace place : ad.getAdPlaces()) {
            places.put(place.getPlaceId(), place);
        }
        assertEquals("splash", places.get("10019splash9C").getType());
        assertEquals("template", places.get("10020template89").getType());
        // The key here is the literal string "null" returned by getPlaceId, not a Java null.
        assertEquals("interstitial", places.get("null").getType());
        List<AdBean.AdSource> sources = new ArrayList<>(places.get("10019splash9C").getAdList());
        // Collections.sort uses AdSource's own ordering, so the expected list at 312 is that
        // ordering's result.
        Collections.sort(sources);
        List<String> waterfall = new ArrayList<>();
        for (AdBean.AdSource source : sources) {
            waterfall.add(source.getAdSource());
        }
        assertEquals(Arrays.asList("csj", "gromore", "gdt", "baidu", "ks"), waterfall);
        // The first source of op_almanac_grid is an operation entry; its second item must parse
        // with type interact_h5.
        AdBean.AdSource operation = places.get("op_almanac_grid").getAdList().get(0);
        assertEquals("operation", operation.getAdSource());
        assertEquals("interact_h5", operation.getOperationData().get(1).getType());

        // With an empty parameter map, the server answers with its endpoint's single data file.
        List<BottomTabItem> tabs = api.getBottomTabs(new HashMap<>()).blockingFirst().data.getTab();
        List<String> keys = new ArrayList<>();
        for (BottomTabItem tab : tabs) {
            keys.add(tab.getUrl());
        }
        assertEquals(Arrays.asList("tab_calendar", "tab_almanac", "tab_weather", "tab_fifteen", "tab_constellation"), keys);
        assertEquals("日历", tabs.get(0).getTitle());
        assertEquals("#999999", tabs.get(0).getTitleNoChecked());
        // Icons are absolute URLs under base, which the server serves through its route for
        // non-JSON files.
        assertEquals(base + "icons/tab_calendar_on.png", tabs.get(0).getIconChecked());
    }
}
