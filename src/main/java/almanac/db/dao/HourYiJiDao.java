/*
 * Room lookup of one HOUR_YI_JI_MAP row by a jiaZi value in id1 and an hour in id2.
 */
package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;

@Dao
public interface HourYiJiDao {
    @Query("SELECT * FROM HOUR_YI_JI_MAP WHERE `id1` = :jiaZi and `id2` = :hour limit 1")
    DBHourYiJiModel findByJiaZiAndHour(int jiaZi, int hour);
}
