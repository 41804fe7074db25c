/*
 * Concrete subclass of AreaDatabase that holds the schema for the single weather_area table.
 * createOpenHelper supplies a delegate that creates or drops the table and forwards lifecycle
 * events to registered callbacks. On open, the delegate also checks that the existing table has
 * the expected columns. createInvalidationTracker registers weather_area so observers learn of
 * changes to it. clearAllTables empties the table, and areaDao lazily creates one AreaDaoImpl per
 * database.
 */
package com.dorromex.weather.module.city.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.shared.weather.feature.module.city.dao.AreaDao;
import app.shared.weather.feature.module.city.dao.AreaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AreaDatabase_Impl extends AreaDatabase {
    public volatile AreaDao daoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 1 passed to the delegate must match the @Database version. The first hash
        // string must equal the one written to room_master_table in createAllTables, because
        // RoomOpenHelper compares the stored value with it when the file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column list and NOT NULL flags here must agree with onValidateSchema, or
                // validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `province` TEXT, `city` TEXT, `direction` TEXT, `town` TEXT, `area_name` TEXT, `area_full_name` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `location_city` INTEGER NOT NULL, `default_city` INTEGER NOT NULL, `street` TEXT)");
                // Stores the schema hash in a single row with id 42, so a later open can tell
                // which schema built the file. INSERT OR REPLACE keeps that row unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52abe332f56fbf202ae8322e3f04b3b6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration: the table is dropped and each registered
                // callback is told about it.
                _db.execSQL("DROP TABLE IF EXISTS `weather_area`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open connection for the base class and starts change tracking on it
                // before any user onOpen callback runs.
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
                // Drops any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected table as twelve columns. The boolean is the NOT NULL flag
                // and the number after it is the primary-key position, so only id has 1.
                final HashMap<String, TableInfo.Column> _columnsWeatherArea = new HashMap<String, TableInfo.Column>(12);
                _columnsWeatherArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("town", new TableInfo.Column("town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("area_full_name", new TableInfo.Column("area_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("location_city", new TableInfo.Column("location_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("default_city", new TableInfo.Column("default_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherArea.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherArea = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherArea = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherArea = new TableInfo("weather_area", _columnsWeatherArea, _foreignKeysWeatherArea, _indicesWeatherArea);
                // Reads the live table from the file and compares it with the expectation, which
                // has no foreign keys or indices. Any difference, such as lat stored as nullable,
                // fails the open with both descriptions in the message.
                final TableInfo _existingWeatherArea = TableInfo.read(_db, "weather_area");
                if (!_infoWeatherArea.equals(_existingWeatherArea)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_area(com.dorromex.weather.module.city.db.entity.AreaEntity).\n"
                            + " Expected:\n" + _infoWeatherArea + "\n"
                            + " Found:\n" + _existingWeatherArea);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "52abe332f56fbf202ae8322e3f04b3b6", "be738a99e237c038985f446d5f3e9845");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the real SQLite helper with this callback, so create,
        // open and migrate events all go through the delegate above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so weather_area is the only table observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weather_area");
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread; assertNotMainThread throws otherwise.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deletes every row in one transaction. The finally block ends the transaction even if
            // the delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `weather_area`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is run and its cursor closed.
            // VACUUM then runs only when no outer transaction is still open, because SQLite cannot
            // vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AreaDao areaDao() {
        // Fast path without locking. daoInstance is volatile, so other threads see a fully built
        // DAO. The second check inside synchronized keeps it to one instance.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new AreaDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }
}
