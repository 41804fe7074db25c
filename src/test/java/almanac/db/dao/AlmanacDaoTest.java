/*
 * Runs the bundled almanac database through its DAOs. Festivals are looked up by solar and lunar
 * month and day. Keyed lookups fetch hour, officer, ji-xiong and modern-meaning rows, and three
 * tables are checked to hold a row for every pair of keys. Expected values come from the
 * com.nlf.calendar library for a day chosen outside the seed samples.
 */
package almanac.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import almanac.db.AlmanacDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlmanacDaoTest {

    /**
     * getInstance would otherwise hand the next test this closed database, so the static instance
     * is cleared as well as closed.
     */
    @After
    public void closeDatabase() {
        AlmanacDatabase.getInstance().close();
        AlmanacDatabase.instance = null;
    }

    @Test
    public void festivalsMatchSolarOrLunarDate() {
        FestivalDao dao = AlmanacDatabase.getInstance().festivalDao();
        // 2020-10-01 was 八月十五: the solar and the lunar festival both come back.
        List<DBFestivalModel> both = dao.findByDate(10, 1, 8, 15);
        assertEquals(2, both.size());
        for (DBFestivalModel festival : both) {
            assertEquals(festival.isLunar() ? "中秋节" : "国庆节", festival.getName());
        }
        // 2025-01-01 was 腊月初二: 元旦 only, not the lunar 正月初一 (春节).
        List<DBFestivalModel> newYear = dao.findByDate(1, 1, 12, 2);
        assertEquals(1, newYear.size());
        assertEquals("元旦", newYear.get(0).getName());
        assertFalse(newYear.get(0).isLunar());
        // A date matching neither pair gives an empty list, not null.
        assertTrue(dao.findByDate(3, 3, 2, 2).isEmpty());
    }

    @Test
    public void lookupsAnswerFromShippedRows() {
        AlmanacDatabase db = AlmanacDatabase.getInstance();
        // 甲辰 day (40), 申时 (8).
        assertEquals("诸事不宜", db.hourYiJiDao().findByJiaZiAndHour(40, 8).getJi());
        // Index 60 is one past the last of the sixty jiazi days, so no row matches.
        assertNull(db.hourYiJiDao().findByJiaZiAndHour(60, 0));
        assertEquals("王日 玉宇", db.jiXiongDao().findByKey("午乙巳").getJsyq());
        // ji_xiong keys are a month branch followed by the day ganzhi, so a bare ganzhi finds
        // nothing.
        assertNull(db.jiXiongDao().findByKey("甲子"));
        assertEquals("男娶女嫁，举行结婚大典的吉日。", db.modernDao().findByKey("嫁娶").getDesc());
        assertNull(db.modernDao().findByKey("不存在"));
        // 破 officer (6) on a 庚午 day (6).
        assertEquals("移徙 入宅", db.tabooDao().findByJxAndGz(6, 6).getJi());
        // Officers are counted from 0, so 12 is one past the last of the twelve and finds no row.
        assertNull(db.tabooDao().findByJxAndGz(12, 6));
    }

    @Test
    public void packageTablesFillEveryDayAndHour() {
        AlmanacDatabase db = AlmanacDatabase.getInstance();
        // Each table should hold 720 rows, 60 day ganzhi times 12 values of its second key.
        for (String table : new String[]{"huangli", "ji_xiong", "HOUR_YI_JI_MAP"}) {
            try (Cursor count = db.query("SELECT count(*) FROM " + table, null)) {
                count.moveToFirst();
                assertEquals(720, count.getInt(0));
            }
        }
        // 2025-03-15 15:00 is no seed sample: 二月 (卯), 定 on a 癸未 day, 申 hour.
        Lunar day = Solar.fromYmdHms(2025, 3, 15, 15, 0, 0).getLunar();
        int gz = LunarUtil.getJiaZiIndex(day.getDayInGanZhi());
        // The officer's position in LunarUtil.ZHI_XING minus one gives the 0-based number tabooDao
        // takes, the same count in which 破 is 6 above.
        DBTabooModel taboo = db.tabooDao().findByJxAndGz(Arrays.asList(LunarUtil.ZHI_XING).indexOf(day.getZhiXing()) - 1, gz);
        assertEquals(String.join(" ", day.getDayYi()), taboo.getYi());
        assertEquals("伐木 作梁", taboo.getJi());
        // The key is built as month branch plus day ganzhi, the format the lookup of "午乙巳" relies
        // on.
        assertEquals(String.join(" ", day.getDayJiShen()), db.jiXiongDao().findByKey("卯" + day.getDayInGanZhi()).getJsyq());
        DBHourYiJiModel hour = db.hourYiJiDao().findByJiaZiAndHour(gz, day.getTimeZhiIndex());
        assertEquals(String.join(" ", day.getTimeYi()), hour.getYi());
        assertEquals("上梁 盖屋 入殓", hour.getJi());
    }
}
