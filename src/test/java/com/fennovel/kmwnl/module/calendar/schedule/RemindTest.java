/*
 * Checks that reminder rows open the page for their type, and that the type-4 page shows the
 * served reminder. The test lays out the list activity's RecyclerView, clicks two rows and reads
 * each started intent from the list's ShadowActivity. It then builds the type-4 page from the
 * captured intent, so that page gets the same RemindId extra.
 */
package com.fennovel.kmwnl.module.calendar.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuqi.wnl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void reminderRowOpensItsTypePageWhichShowsIt() {
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        // Runs the main-looper callbacks that deliver the served reminders to the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = list.findViewById(R.id.recycler_remind);
        // An exact 1080 by 5000 px size lays out all four rows, so each position has a holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        assertEquals(4, recycler.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(list);

        // Row 1 is type 1 (id 1); row 0 is type 4 (id 4), which also slides in from the bottom.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started page follows the row's reminder type, not its position; the reminder id
        // travels as a string in the RemindId extra.
        Intent type1 = shadow.getNextStartedActivity();
        assertEquals(RemindType1Activity.class.getName(), type1.getComponent().getClassName());
        assertEquals("1", type1.getStringExtra("RemindId"));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent type4 = shadow.getNextStartedActivity();
        assertEquals(RemindType4Activity.class.getName(), type4.getComponent().getClassName());
        assertEquals("4", type4.getStringExtra("RemindId"));
        // The recorded enter animation is the one from the latest transition override, which the
        // type-4 click set to from_bottom_to_top.
        assertEquals(R.anim.from_bottom_to_top, shadow.getPendingTransitionEnterAnimationResourceId());

        // Reusing the captured intent passes RemindId 4, so the page loads that reminder.
        RemindType4Activity page = Robolectric.buildActivity(RemindType4Activity.class, type4).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("信用卡还款", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The time line is the date as year, month and day, then the weekday in Chinese.
        assertEquals("2026年12月20日 星期日", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
    }
}
