/*
 * Puts an AlmanacTabFragment in a bare FragmentActivity after fetching the ad config from a local
 * ApiServer, then builds and binds every adapter row by hand. The first five rows must be today's
 * info card, three operation rows sized by AdService's operation data, and an SDK ad row. A day
 * fetched from the server is then shown and its card checked field by field. Finally, the hour
 * link must start an activity with that date.
 */
package com.fennovel.kmwnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacGridOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacListOperationAdViewHolder;
import com.fennovel.kmwnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewAlmanacInfoViewHolder;
import com.fuqi.wnl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ad.config.AdService;
import almanac.db.AlmanacDatabase;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.net.ApiManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTabFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The port comes from the app's base URL, so AdService and ApiManager reach this server.
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // With the trampoline hook the request runs here; idling then delivers anything posted to
        // the main looper, so the operation data exists before the fragment is built.
        AdService.getInstance().fetchConfig();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        // Each test has its own files: the next one opens the database anew.
        AlmanacDatabase.getInstance().close();
        AlmanacDatabase.instance = null;
    }

    @Test
    public void pageBuildsItsFiveRowKinds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlmanacTabFragment fragment = new AlmanacTabFragment();
        // commitNow adds the fragment at once, so its view and adapter exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_almanac);
        AlmanacTabAdapter adapter = fragment.adapter;
        List<AlmanacTabAdapter.BaseAlmanacViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created with its own view type, so every position gets the holder class
            // the adapter chose for it.
            AlmanacTabAdapter.BaseAlmanacViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder);
        }
        // Only the first five rows are compared; the adapter may hold more.
        assertEquals(Arrays.asList(NewAlmanacInfoViewHolder.class, AlmanacBigOperationAdViewHolder.class,
                AlmanacGridOperationAdViewHolder.class, AlmanacListOperationAdViewHolder.class, AlmanacSdkAdViewHolder.class),
                Arrays.asList(rows.get(0).getClass(), rows.get(1).getClass(), rows.get(2).getClass(), rows.get(3).getClass(), rows.get(4).getClass()));
        // Today's card has at least its date; the operation rows hold their places' entries.
        Calendar today = Calendar.getInstance();
        // Calendar months run from 0, hence the + 1; 10 February 2024 formats as 2024年02月10日.
        assertTrue(((NewAlmanacInfoViewHolder) rows.get(0)).dateText.getText().toString()
                .startsWith(String.format("%d年%02d月%02d日", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))));
        assertEquals("今日运势", ((AlmanacBigOperationAdViewHolder) rows.get(1)).titleView.getText().toString());
        // The grid holds one item per op_almanac_grid entry in AdService.
        assertEquals(AdService.getInstance().getOperationData("op_almanac_grid").size(), ((AlmanacGridOperationAdViewHolder) rows.get(2)).gridAdapter.getItemCount());
        assertEquals(AdService.getInstance().getOperationData("op_almanac_list").size(), ((AlmanacListOperationAdViewHolder) rows.get(3)).listAdapter.getItemCount());
        assertNotNull(((AlmanacSdkAdViewHolder) rows.get(4)).adHelper);

        // A day the server has: lunar date and ganzhi from it, yi / ji and spirits from the database.
        AlmanacDayItem day = ApiManager.getInstance().getApi().getAlmanacDay("2024-02-10").blockingFirst().data;
        fragment.showDay(day.getCalendar(), day);
        // 1001 is passed as the info card's view type, and the card is then bound at position 0 to
        // the day just shown.
        NewAlmanacInfoViewHolder card = (NewAlmanacInfoViewHolder) adapter.createViewHolder(recyclerView, 1001);
        adapter.bindViewHolder(card, 0);
        assertEquals("2024年02月10日 星期六", card.dateText.getText().toString());
        assertEquals("正月初一", card.lunarText.getText().toString());
        assertEquals("甲辰年[龙] 丙寅月 甲辰日", card.lunarAllText.getText().toString());
        assertEquals("嫁娶 开光 求嗣 会亲友 安床 牧养 塑绘 针灸", card.yiText.getText().toString());
        assertEquals("值神：金匮 十二神：满 星宿：氐土貉", card.shenText.getText().toString());
        assertTrue(card.jiXiongText.getText().toString().startsWith("吉神宜趋：守日 天巫"));
        // Tapping tv_hour starts an activity carrying the shown day's date as its date extra.
        card.itemView.findViewById(R.id.tv_hour).performClick();
        assertEquals("2024-02-10", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
    }
}
