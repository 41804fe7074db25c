package almanac.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import almanac.db.AlmanacDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlmanacDaoTest {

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
        assertTrue(dao.findByDate(3, 3, 2, 2).isEmpty());
    }

    @Test
    public void lookupsAnswerFromShippedRows() {
        AlmanacDatabase db = AlmanacDatabase.getInstance();
        // 甲辰 day (40), 申时 (8).
        assertEquals("诸事不宜", db.hourYiJiDao().findByJiaZiAndHour(40, 8).getJi());
        assertNull(db.hourYiJiDao().findByJiaZiAndHour(0, 0));
        assertEquals("王日 玉宇", db.jiXiongDao().findByKey("午乙巳").getJsyq());
        assertNull(db.jiXiongDao().findByKey("午甲子"));
        assertEquals("男娶女嫁，举行结婚大典的吉日。", db.modernDao().findByKey("嫁娶").getDesc());
        assertNull(db.modernDao().findByKey("不存在"));
        // 破 officer (6) on a 庚午 day (6).
        assertEquals("移徙 入宅", db.tabooDao().findByJxAndGz(6, 6).getJi());
        assertNull(db.tabooDao().findByJxAndGz(2, 6));
    }
}
