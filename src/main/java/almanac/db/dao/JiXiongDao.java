/*
 * Room lookup of one ji_xiong row by its text key.
 */
package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;

@Dao
public interface JiXiongDao {
    @Query("SELECT DISTINCT * FROM ji_xiong WHERE `key` = :key limit 1")
    DBDivineModel findByKey(String key);
}
