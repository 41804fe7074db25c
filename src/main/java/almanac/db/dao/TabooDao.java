package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

@Dao
public interface TabooDao {
    /**
     * Returns the first huangli row matching both jx and gz, or null if none does. DISTINCT does
     * not change a one-row result.
     */
    @Query("SELECT DISTINCT * FROM huangli WHERE jx = :jx and gz = :gz limit 1")
    DBTabooModel findByJxAndGz(int jx, int gz);
}
