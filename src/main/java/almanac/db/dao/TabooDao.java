package almanac.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.util.List;

@Dao
public interface TabooDao {
    /**
     * Returns the first huangli row matching both jx and gz, or null if none does. DISTINCT does
     * not change a one-row result.
     */
    @Query("SELECT DISTINCT * FROM huangli WHERE jx = :jx and gz = :gz limit 1")
    DBTabooModel findByJxAndGz(int jx, int gz);

    /**
     * The huangli rows whose yi or ji text holds the name; the caller tells yi from ji
     * and a whole name from a part of one.
     */
    @Query("SELECT * FROM huangli WHERE yi LIKE '%' || :name || '%' or ji LIKE '%' || :name || '%'")
    List<DBTabooModel> findByName(String name);
}
