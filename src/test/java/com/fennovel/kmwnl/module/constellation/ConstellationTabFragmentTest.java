/*
 * Checks ConstellationTabFragment and its ConstellationPageFragment pages, covering profile saving
 * with and without the reward ad, the edit form and the constellation picker. Each test hosts the
 * tab in a bare FragmentActivity through showTab, which waits until the child fragment tagged f0
 * exists. TestSupport starts the local server and idles the looper until a condition holds.
 * ConstellationManager is a shared singleton holding the checked key and the saved profile, so
 * tests set what they need before showTab and read it after clicks. Ad tests fill AdService's
 * config or place map before the tab is shown.
 */
package com.fennovel.kmwnl.module.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.ConstellationPageFragment;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.common.base.json.JsonUtil;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import ad.config.AdService;
import lib.common.support.prefs.Prefs;
import lib.wnl.app.data.constellation.ConstellationManager;
import lib.wnl.app.net.ApiManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConstellationTabFragmentTest {
    /**
     * Pref key of the reward flag; when true, the page's button asks for a video and saving waits
     * on the ad.
     */
    private static final String REWARD_FLAG = "sp_key_Almanac_time_YUNSHI_monthDay";
    private final ConstellationManager manager = ConstellationManager.getInstance();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ConstellationTabFragment showTab() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConstellationTabFragment tab = new ConstellationTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Returns only once the first page fragment exists, so callers can use page(tab) without
        // null checks.
        TestSupport.idleUntil(() -> page(tab) != null);
        return tab;
    }

    private static ConstellationPageFragment page(ConstellationTabFragment tab) {
        // f0 is the tag of the first page in the tab's child fragment manager; it is null until
        // that page is added.
        return (ConstellationPageFragment) tab.getChildFragmentManager().findFragmentByTag("f0");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // The width is exact, while the height is AT_MOST 2000 so the view takes its wrapped
        // height, which layout then uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pageShowsTheContentAndSummaryListsOfItsFortunes() throws Exception {
        manager.setCheckedKey("leo");
        ConstellationTabFragment tab = showTab();
        // Fetches leo's data straight from the local server to compare with what the page shows;
        // index 0 of the fortunes is today.
        List<ConstellationBean.Fortunes> fortunes = ApiManager.getInstance().getApi().getConstellation("leo").blockingFirst().data.getFortunes();

        assertEquals("狮子座 07.23-08.22", tab.nameText.getText().toString());
        assertEquals(2, tab.tabLayout.getTabCount());
        assertEquals("明日", tab.tabLayout.getTabAt(1).getText().toString());
        ConstellationPageFragment page = page(tab);
        ConstellationBean.Fortunes today = fortunes.get(0);
        assertEquals(today.getDetailList().get(0).getDesc(), page.descText.getText().toString());
        layout(page.requireView());
        RecyclerView content = page.constellationRecycler;
        // Five content rows: an index row at 0, then score rows whose labels and scores come from
        // detail entries starting at index 1.
        assertEquals(5, content.getAdapter().getItemCount());
        assertEquals("运势指数", ((TextView) content.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        View love = content.getChildAt(1);
        assertEquals(today.getDetailList().get(1).getLabel(), ((TextView) love.findViewById(R.id.tvName)).getText().toString());
        assertEquals(today.getDetailList().get(1).getScore() + "分", ((TextView) love.findViewById(R.id.tvNumber)).getText().toString());
        // A row first shown as the index row (0) and then reused for a score row shows its icon, bar and text.
        RecyclerView.ViewHolder reused = content.getAdapter().createViewHolder(content, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) content.getAdapter()).onBindViewHolder(reused, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) content.getAdapter()).onBindViewHolder(reused, 1);
        for (int id : new int[]{R.id.imgType, R.id.llbar, R.id.tv_desc}) {
            assertEquals(View.VISIBLE, reused.itemView.findViewById(id).getVisibility());
        }
        RecyclerView summary = page.summaryRecycler;
        assertEquals(4, summary.getAdapter().getItemCount());
        // Summary row i shows summary entry i's desc; row 3 is the last of four.
        assertEquals(today.getSummaryList().get(3).getDesc(), ((TextView) summary.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());
        // No profile yet: the form is shown and the button needs no video.
        assertEquals(View.VISIBLE, page.userDataLayout.getVisibility());
        assertEquals("立即查看专属运势", page.completeButton.getText().toString());
    }

    @Test
    public void withTheRewardFlagTheAdRunsFirstAndTheProfileIsSavedOnClose() throws Exception {
        AdService ads = AdService.getInstance();
        // Config is fetched by blocking on the API and set by hand; buildPlaceMap runs after it so
        // the places come from this config.
        ads.config = ApiManager.getInstance().getApi().fetchAdConfig().blockingFirst().data;
        ads.buildPlaceMap();
        // Cleared before initSdksFromConfigs so the SDKs start with this config.
        ads.initialized = false;
        ads.initSdksFromConfigs(ads.config.getAdConfigs());
        // Set before showTab, so the page sees the flag when it sets its button text.
        Prefs.putBoolean(REWARD_FLAG, true);
        ConstellationTabFragment tab = showTab();
        ConstellationPageFragment page = page(tab);
        assertEquals("看视频解锁今日专属运势", page.completeButton.getText().toString());

        page.nameInput.setText("张三");
        page.dateText.setText("1990年05月20日");
        page.completeButton.performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing is saved while the ad is showing.
        assertEquals("false", manager.getSavedFlag());

        // The close control is the TextView whose text is ×.
        View close = find(ad.getWindow().getDecorView(), v -> v instanceof TextView && "×".contentEquals(((TextView) v).getText()));
        close.performClick();
        idle();
        assertFalse(ad.isShowing());
        // Closing the ad saves the name and birthday typed into the form.
        assertEquals("true", manager.getSavedFlag());
        assertEquals("张三", manager.getName());
        assertEquals("1990年05月20日", manager.getBirthday());
        // Fetched: the tab reloads with the saved birthday's constellation, the form now hidden.
        assertEquals("taurus", manager.getCheckedKey());
        TestSupport.idleUntil(() -> tab.nameText.getText().toString().startsWith("金牛座"));
        // Waits for a replacement page fragment with a view, since the old page still holds the
        // form.
        TestSupport.idleUntil(() -> page(tab) != page && page(tab) != null && page(tab).getView() != null);
        assertEquals(View.GONE, page(tab).userDataLayout.getVisibility());
    }

    @Test
    public void aPageWithoutFortuneOrWithoutDetailsStillShowsTheForm() throws Exception {
        ConstellationTabFragment tab = showTab();
        for (ConstellationBean.Fortunes fortune : new ConstellationBean.Fortunes[]{null,
                JsonUtil.fromJson("{detail:[],summary:[]}", ConstellationBean.Fortunes.class)}) {
            ConstellationPageFragment page = ConstellationPageFragment.newInstance(fortune, tab);
            tab.requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertEquals(View.VISIBLE, page.userDataLayout.getVisibility());
            assertEquals("", page.descText.getText().toString());
        }
    }

    @Test
    public void whenTheRewardAdFailsTheProfileIsStillSavedAndFetched() throws Exception {
        AdService.instance = null; // a fresh one, apart from App's config request
        // The "null" place gets one interstitial entry, and the test expects this ad to fail;
        // saving must still go ahead.
        AdService.getInstance().adPlaces.put("null", JsonUtil.fromJson(
                "{placeId:'null',type:'interstitial',adList:[{adSource:'csj',sdkPlaceId:'x1',order:1}]}", AdBean.AdPlace.class));
        Prefs.putBoolean(REWARD_FLAG, true);
        ConstellationTabFragment tab = showTab();
        ConstellationPageFragment page = page(tab);
        page.nameInput.setText("张三");
        page.dateText.setText("1990年05月20日");
        page.completeButton.performClick();
        // Save and fetch complete with no dialog close at all.
        TestSupport.idleUntil(() -> "true".equals(manager.getSavedFlag()));
        assertEquals("张三", manager.getName());
        TestSupport.idleUntil(() -> tab.nameText.getText().toString().startsWith("金牛座"));
    }

    @Test
    public void editOpensTheNewFormWithoutAProfileWhichNeedsABirthdayAndEditModeWithOne() throws Exception {
        ConstellationTabFragment tab = showTab();
        // With no profile saved, edit opens the form in its new-profile state.
        tab.requireView().findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        OpenConstellationActivity form = Robolectric.buildActivity(OpenConstellationActivity.class, intent).setup().get();
        assertEquals("开启我的专属运势", form.openButton.getText().toString());
        form.nameEdit.setText("李四");
        form.openButton.performClick();
        // Without a birthday, the open button only toasts and saves nothing.
        assertEquals("请选择生辰", ShadowToast.getTextOfLatestToast());
        assertEquals("false", manager.getSavedFlag());

        // Once a profile is saved, edit passes type edit to the form.
        manager.save("王五", 2, "1988年08月08日");
        tab.requireView().findViewById(R.id.tv_edit).performClick();
        assertEquals("edit", shadowOf(tab.requireActivity()).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void selectorHighlightsTheCheckedKeyAndAPickReloads() throws Exception {
        manager.setCheckedKey("virgo");
        ConstellationTabFragment tab = showTab();
        // showSelector builds selectorDialog; the idle lets it show and fill its list.
        tab.showSelector();
        idle();
        RecyclerView list = find(tab.selectorDialog.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        layout(list);
        // At 480 px wide, all 12 rows are laid out as children.
        assertEquals(12, list.getChildCount());
        List<String> keys = manager.getKeys();
        for (int i = 0; i < 12; i++) {
            View row = list.getChildAt(i);
            boolean checked = keys.get(i).equals("virgo");
            // The checked row's background is a GradientDrawable and every other row's is a
            // ColorDrawable; the key serves as the assertion message.
            assertEquals(keys.get(i), checked, row.getBackground() instanceof GradientDrawable);
            assertEquals(keys.get(i), !checked, row.getBackground() instanceof ColorDrawable);
        }
        // Rows follow manager.getKeys() order, and row 5 is the checked virgo.
        assertEquals("处女座", ((TextView) list.getChildAt(5).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("08.23-09.22", ((TextView) list.getChildAt(5).findViewById(R.id.tv_date)).getText().toString());

        // Picking row 4 closes the dialog, makes leo the checked key and reloads the tab's name.
        list.getChildAt(4).performClick();
        idle();
        assertFalse(tab.selectorDialog.isShowing());
        assertEquals("leo", manager.getCheckedKey());
        assertTrue(tab.nameText.getText().toString().startsWith("狮子座"));
    }
}
