/*
 * Implements the Room database behind AlmanacDatabase. createOpenHelper gives Room a version-1
 * open helper whose delegate creates, drops and opens the five almanac tables, and a new file's
 * rows come from seed and then fill inside onCreate. Each DAO getter builds its Impl once, lazily,
 * around this database, and the invalidation tracker watches the same five tables. clearAllTables
 * empties all five in one transaction and then compacts the file.
 */
package almanac.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.nlf.calendar.I18n;
import com.nlf.calendar.util.LunarUtil;

import almanac.db.dao.FestivalDao;
import almanac.db.dao.FestivalDaoImpl;
import almanac.db.dao.HourYiJiDao;
import almanac.db.dao.HourYiJiDaoImpl;
import almanac.db.dao.JiXiongDao;
import almanac.db.dao.JiXiongDaoImpl;
import almanac.db.dao.ModernDao;
import almanac.db.dao.ModernDaoImpl;
import almanac.db.dao.TabooDao;
import almanac.db.dao.TabooDaoImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room schema for version 1 of the almanac database: the tables festival, HOUR_YI_JI_MAP, ji_xiong,
 * BAI_ALL2 and huangli. When the file is created, festival and BAI_ALL2 are filled from the asset
 * almanac_seed.sql and huangli, ji_xiong and HOUR_YI_JI_MAP from the tables of cn.6tail:lunar.
 */
public final class AlmanacDatabase_Impl extends AlmanacDatabase {
    /**
     * One DAO per kind, built on first request by the getters below; volatile, so the unlocked
     * first check in each getter sees a fully set field.
     */
    public volatile FestivalDao festivalDaoInstance;
    public volatile HourYiJiDao hourYiJiDaoInstance;
    public volatile JiXiongDao jiXiongDaoInstance;
    public volatile ModernDao modernDaoInstance;
    public volatile TabooDao tabooDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate(1) must match version = 1 on AlmanacDatabase. The first hash string must equal
        // the one createAllTables writes into room_master_table, because Room compares the stored
        // hash with it when the file opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HOUR_YI_JI_MAP` (`id` INTEGER NOT NULL, `id1` INTEGER NOT NULL, `id2` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ji_xiong` (`id` INTEGER NOT NULL, `key` TEXT, `jsyq` TEXT, `xsyj` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BAI_ALL2` (`id` INTEGER NOT NULL, `key` TEXT, `desc` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huangli` (`id` INTEGER NOT NULL, `jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash that RoomOpenHelper checks on later opens; INSERT OR
                // REPLACE on a fixed id keeps it a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d088b3e6ebf8956dc3bc02c2bbe5cbb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the tables are dropped first, then every
                // registered callback gets onDestructiveMigration with the emptied database.
                _db.execSQL("DROP TABLE IF EXISTS `festival`");
                _db.execSQL("DROP TABLE IF EXISTS `HOUR_YI_JI_MAP`");
                _db.execSQL("DROP TABLE IF EXISTS `ji_xiong`");
                _db.execSQL("DROP TABLE IF EXISTS `BAI_ALL2`");
                _db.execSQL("DROP TABLE IF EXISTS `huangli`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // The tables are new and empty here: the shipped rows and the package's rows go in
                // first, inside the open helper's create transaction.
                seed(configuration.context, _db);
                // An exception from seed or fill leaves onCreate before any registered callback
                // gets onCreate.
                fill(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open database for RoomDatabase, then starts the invalidation tracker
                // on it before any callback's onOpen.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "6d088b3e6ebf8956dc3bc02c2bbe5cbb", "c550cef2c38b3bfa796c89904d339a1a");
        // The file name comes from the configuration, so the name given to Room.databaseBuilder
        // (almanac_db) is the file opened here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Runs almanac_seed.sql: one statement a line; blank lines and "--" comment lines are skipped.
    public static void seed(Context context, SupportSQLiteDatabase _db) {
        // The asset is read as UTF-8, one line at a time, so each statement must sit whole on one
        // line; a statement split over lines reaches execSQL in pieces.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("almanac_seed.sql"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines whose first characters are -- count as comments: the line is not
                // trimmed before that test, so an indented -- line goes to execSQL.
                if (!line.trim().isEmpty() && !line.startsWith("--")) {
                    _db.execSQL(line);
                }
            }
        } catch (IOException e) {
            // An unreadable asset surfaces as an unchecked exception, which leaves onCreate.
            throw new IllegalStateException("almanac_seed.sql unreadable", e);
        }
    }

    // Inserts the 720 rows each of huangli (officer jx 0 建 .. 11 闭 with day jiazi gz), ji_xiong
    // (month branch with day ganzhi) and HOUR_YI_JI_MAP (day jiazi id1 with hour id2 0 子 .. 11 亥),
    // as cn.6tail:lunar's LunarUtil gives them.
    public static void fill(SupportSQLiteDatabase _db) {
        // LunarUtil's name arrays hold message keys such as "{tg.jia}" until I18n is initialised.
        I18n.init();
        // Each of the 12 by 60 (_k, _gz) pairs is visited once, so each table gets 720 rows. The
        // plain INSERTs would fail on a duplicate id, so fill expects the tables empty.
        for (int _k = 0; _k < 12; _k++) {
            // _k + 1 indexes LunarUtil.ZHI, so _k = 0 reads ZHI[1] and _k = 11 reads ZHI[12].
            final String _branch = LunarUtil.ZHI[_k + 1];
            for (int _gz = 0; _gz < 60; _gz++) {
                final String _day = LunarUtil.JIA_ZI[_gz];
                // Officer _k falls on this day in the month whose branch is the day's branch minus
                // _k; the day's yi / ji depend on the month's branch only.
                final String _month = LunarUtil.JIA_ZI[(_gz % 12 - _k + 12) % 12];
                // The huangli id is _k * 60 + _gz + 1, which runs from 1 to 720. For _k = 2 and
                // _gz = 13 the month index is (1 - 2 + 12) % 12 = 11, so JIA_ZI[11] is passed as
                // the month and the row id is 134. The + 12 keeps the sum positive for every _k up
                // to 11.
                _db.execSQL("INSERT INTO `huangli` (`id`,`jx`,`gz`,`yi`,`ji`) VALUES (?,?,?,?,?)", new Object[]{_k * 60 + _gz + 1, _k, _gz, names(LunarUtil.getDayYi(_month, _day)), names(LunarUtil.getDayJi(_month, _day))});
                // Month branch _k is lunar month 1 for 寅 .. 11 for 子, 12 for 丑.
                final int _lunarMonth = (_k + 10) % 12 + 1;
                // ji_xiong uses huangli's id layout, and its key is the branch text followed by
                // the day's jiazi text; with _k = 2, _lunarMonth is (2 + 10) % 12 + 1 = 1. The
                // spirit lists are joined with spaces and keep every entry, unlike the lists
                // passed through names.
                _db.execSQL("INSERT INTO `ji_xiong` (`id`,`key`,`jsyq`,`xsyj`) VALUES (?,?,?,?)", new Object[]{_k * 60 + _gz + 1, _branch + _day, String.join(" ", LunarUtil.getDayJiShen(_lunarMonth, _day)), String.join(" ", LunarUtil.getDayXiongSha(_lunarMonth, _day))});
                // Hour _k's stem follows from the day's stem (五鼠遁): a 甲 or 己 day's 子 hour is 甲子.
                final String _time = LunarUtil.GAN[(_gz % 5 * 2 + _k) % 10 + 1] + _branch;
                // For _gz = 13 and _k = 2 the stem index is (13 % 5 * 2 + 2) % 10 + 1 = 9, so the
                // hour is GAN[9] plus ZHI[3]. The row id is _gz * 12 + _k + 1 = 159, again 1 to
                // 720 over the loop.
                _db.execSQL("INSERT INTO `HOUR_YI_JI_MAP` (`id`,`id1`,`id2`,`yi`,`ji`) VALUES (?,?,?,?,?)", new Object[]{_gz * 12 + _k + 1, _gz, _k, names(LunarUtil.getTimeYi(_day, _time)), names(LunarUtil.getTimeJi(_day, _time))});
            }
        }
    }

    // The yi / ji names joined with single spaces; the package's "无" (none) is kept as NULL. (The
    // spirits keep "无", which the almanac card shows as is.)
    private static String names(List<String> _names) {
        // Only a list holding just "无" turns into NULL. An empty list gives the empty string, and
        // "A", "B" gives "A B".
        return _names.size() == 1 && "无".equals(_names.get(0)) ? null : String.join(" ", _names);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views. The table names
        // listed must match the tables that createAllTables makes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "festival", "HOUR_YI_JI_MAP", "ji_xiong", "BAI_ALL2", "huangli");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, even though the builder allows main-thread queries elsewhere.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `festival`");
            _db.execSQL("DELETE FROM `HOUR_YI_JI_MAP`");
            _db.execSQL("DELETE FROM `ji_xiong`");
            _db.execSQL("DELETE FROM `BAI_ALL2`");
            _db.execSQL("DELETE FROM `huangli`");
            super.setTransactionSuccessful();
        } finally {
            // Cleanup runs even when a delete throws: the transaction ends, a full WAL checkpoint
            // is taken and its cursor closed, and VACUUM runs only outside any enclosing
            // transaction, because SQLite refuses VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FestivalDao festivalDao() {
        // Double-checked creation: the unlocked read skips the lock once the DAO is built, and the
        // locked recheck keeps two threads from making two FestivalDaoImpl instances. The other
        // four getters follow the same pattern.
        if (festivalDaoInstance != null) {
            return festivalDaoInstance;
        } else {
            synchronized(this) {
                if(festivalDaoInstance == null) {
                    festivalDaoInstance = new FestivalDaoImpl(this);
                }
                return festivalDaoInstance;
            }
        }
    }

    @Override
    public HourYiJiDao hourYiJiDao() {
        if (hourYiJiDaoInstance != null) {
            return hourYiJiDaoInstance;
        } else {
            synchronized(this) {
                if(hourYiJiDaoInstance == null) {
                    hourYiJiDaoInstance = new HourYiJiDaoImpl(this);
                }
                return hourYiJiDaoInstance;
            }
        }
    }

    @Override
    public JiXiongDao jiXiongDao() {
        if (jiXiongDaoInstance != null) {
            return jiXiongDaoInstance;
        } else {
            synchronized(this) {
                if(jiXiongDaoInstance == null) {
                    jiXiongDaoInstance = new JiXiongDaoImpl(this);
                }
                return jiXiongDaoInstance;
            }
        }
    }

    @Override
    public ModernDao modernDao() {
        if (modernDaoInstance != null) {
            return modernDaoInstance;
        } else {
            synchronized(this) {
                if(modernDaoInstance == null) {
                    modernDaoInstance = new ModernDaoImpl(this);
                }
                return modernDaoInstance;
            }
        }
    }

    @Override
    public TabooDao tabooDao() {
        if (tabooDaoInstance != null) {
            return tabooDaoInstance;
        } else {
            synchronized(this) {
                if(tabooDaoInstance == null) {
                    tabooDaoInstance = new TabooDaoImpl(this);
                }
                return tabooDaoInstance;
            }
        }
    }
}
