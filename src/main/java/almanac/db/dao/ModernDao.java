/*
 * Room lookup of one BAI_ALL2 row by its text key.
 */
package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;

@Dao
public interface ModernDao {
    @Query("SELECT * FROM BAI_ALL2 WHERE `key` = :key limit 1")
    DBModernModel findByKey(String key);
}
