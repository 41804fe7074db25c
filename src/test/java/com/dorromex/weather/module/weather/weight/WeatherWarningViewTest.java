/*
 * Creates WeatherWarningView in an activity and loads Shanghai's warnings from the server. It
 * checks that the flipper holds one child per warning, and that a tap opens an AlertDialog for the
 * warning currently shown, read back through ShadowAlertDialog.
 */
package com.dorromex.weather.module.weather.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorromex.weather.module.weather.WeatherTestSupport;
import com.fuqi.wnl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherWarningViewTest {

    @Test
    public void warningsLoopAndATapOpensTheShownOnesDialog() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherWarningView view = new WeatherWarningView(activity);
        view.setLooperData(WeatherTestSupport.weather("121.4737,31.2304").getWarnings());
        // Two warnings give two children; the second one's text reads 雷电预警.
        assertEquals(2, view.looperView.flipper.getChildCount());
        assertEquals("雷电预警", ((TextView) view.looperView.flipper.getChildAt(1).findViewById(R.id.tv_warning)).getText().toString());

        // Nothing has advanced the flipper, so the tap concerns the first warning, 暴雨蓝色预警.
        view.looperView.flipper.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(true, dialog.isShowing());
        assertEquals("暴雨蓝色预警", shadowOf(dialog).getTitle().toString());
        assertEquals(true, shadowOf(dialog).getMessage().toString().startsWith("上海中心气象台发布暴雨蓝色预警信号"));
    }
}
