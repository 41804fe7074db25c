package almanac.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.common.base.ContextHolder;
import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;
import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import almanac.db.dao.FestivalDao;
import almanac.db.dao.HourYiJiDao;
import almanac.db.dao.JiXiongDao;
import almanac.db.dao.ModernDao;
import almanac.db.dao.TabooDao;

/**
 * The almanac database: festivals, hour yi / ji, day spirits, modern wording and day yi / ji. When the
 * file is created, the festivals and modern wording come from the asset almanac_seed.sql and the
 * rest from the tables of cn.6tail:lunar (AlmanacDatabase_Impl.fill).
 */
@Database(entities = {DBFestivalModel.class, DBHourYiJiModel.class, DBDivineModel.class, DBModernModel.class, DBTabooModel.class}, version = 1)
public abstract class AlmanacDatabase extends RoomDatabase {

    public static AlmanacDatabase instance;

    // Opens the "almanac_db" file with the app context. Main-thread queries are allowed, as in
    // AreaDatabase.
    public static AlmanacDatabase buildDatabase() {
        return Room.databaseBuilder(ContextHolder.getContext(), AlmanacDatabase.class, "almanac_db")
                .allowMainThreadQueries()
                .build();
    }

    // Builds the database on first use under the class lock. Later calls return the same instance.
    public static AlmanacDatabase getInstance() {
        if (instance == null) {
            synchronized (AlmanacDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase();
                }
            }
        }
        return instance;
    }

    public abstract FestivalDao festivalDao();

    public abstract HourYiJiDao hourYiJiDao();

    public abstract JiXiongDao jiXiongDao();

    public abstract ModernDao modernDao();

    public abstract TabooDao tabooDao();
}
