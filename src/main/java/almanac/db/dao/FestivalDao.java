/*
 * Room query that finds festival rows matching a day's solar date or its lunar date.
 */
package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;

import java.util.List;

@Dao
public interface FestivalDao {
    /**
     * AND binds tighter than OR, so the solar triple and the bracketed lunar triple are two
     * alternatives.
     */
    @Query("SELECT DISTINCT * FROM festival WHERE month = :month and day = :day and lunar = 0 or (month = :lunarMonth and day = :lunarDay and lunar = 1)")
    List<DBFestivalModel> findByDate(int month, int day, int lunarMonth, int lunarDay);
}
