/*
 * Drives the constellation profile form under Robolectric against a local ApiServer that is
 * started before each test and stopped after it. One test checks the empty-name and
 * missing-birthday checks, picks a date through the dialog, then verifies what
 * ConstellationManager stored and that the activity finishes once the fetch is answered. The other
 * saves a profile first and opens the activity with type "edit" to check that the form is filled
 * from it.
 */
package com.fennovel.kmwnl.module.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.wnl.app.data.constellation.ConstellationManager;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OpenConstellationActivityTest {
    /**
     * The stored state is read here rather than from the UI, to see what each click actually
     * saved.
     */
    private final ConstellationManager manager = ConstellationManager.getInstance();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // TestSupport.startServer binds to the port of api_base_url, so the activity's network
        // calls reach this server; tearDown stops it so the next test can bind the port again.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void formIsCheckedThenSavedAndFetched() throws Exception {
        OpenConstellationActivity activity = Robolectric.buildActivity(OpenConstellationActivity.class).setup().get();
        assertEquals("开启我的专属运势", activity.openButton.getText().toString());

        // With the name empty, the name toast comes first; only after the name is set does the
        // birthday check show its toast, and the assertions at 52–53 confirm nothing is saved yet.
        activity.openButton.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        activity.nameEdit.setText("李四");
        activity.openButton.performClick();
        assertEquals("请选择生辰", ShadowToast.getTextOfLatestToast());
        assertEquals("false", manager.getSavedFlag());
        assertEquals("", manager.getName());

        activity.womanRadio.setChecked(true);
        activity.birthText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January, which appears as 01 in the
        // label.
        picker.updateDate(1992, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1992年01月10日", activity.birthText.getText().toString());

        activity.openButton.performClick();
        assertEquals("true", manager.getSavedFlag());
        assertEquals("李四", manager.getName());
        // Sex 2 follows from checking womanRadio above.
        assertEquals(2, manager.getSex());
        assertEquals("1992年01月10日", manager.getBirthday());
        // 10 January falls in the Capricorn range (22 December to 19 January), hence the key
        // "capricorn".
        assertEquals("capricorn", manager.getCheckedKey());
        // The server answers the fetch with data, so the page closes.
        TestSupport.idleUntil(activity::isFinishing);
    }

    @Test
    public void editModeFillsTheFormFromTheSavedProfile() {
        // The profile is saved before the activity is built, so edit mode finds it when the form
        // is set up.
        manager.save("王五", 2, "1988年08月08日");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenConstellationActivity.class).putExtra("type", "edit");
        OpenConstellationActivity activity = Robolectric.buildActivity(OpenConstellationActivity.class, intent).setup().get();

        assertEquals("保存", activity.openButton.getText().toString());
        assertEquals("王五", activity.nameEdit.getText().toString());
        assertTrue(activity.womanRadio.isChecked());
        assertFalse(activity.manRadio.isChecked());
        assertEquals("1988年08月08日", activity.birthText.getText().toString());
    }
}
