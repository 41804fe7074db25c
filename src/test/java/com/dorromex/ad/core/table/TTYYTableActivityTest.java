/*
 * Checks that TTYYTableActivity finishes itself when started without an "adId" extra and keeps
 * running when one is given. Robolectric's setup drives create, start and resume, so isFinishing
 * shows what the activity decided during those steps.
 */
package com.dorromex.ad.core.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTYYTableActivityTest {

    @Test
    public void finishesWithoutAdIdAndStaysWithOne() {
        assertTrue(Robolectric.buildActivity(TTYYTableActivity.class).setup().get().isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTYYTableActivity.class).putExtra("adId", "887005001");
        assertFalse(Robolectric.buildActivity(TTYYTableActivity.class, intent).setup().get().isFinishing());
    }
}
