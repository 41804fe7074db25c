/*
 * Implements AreaDao on a Room database. The constructor builds one insertion adapter and two
 * shared update statements, and every call reuses them. Each insert or update runs in its own
 * transaction, which commits only after setTransactionSuccessful. Reads go through queryOne, which
 * maps the first cursor row to an AreaEntity. Pooled statements and cursors are released in
 * finally blocks, so they are returned even when a call throws.
 */
package app.shared.weather.feature.module.city.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.shared.weather.feature.module.city.entity.AreaEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDaoImpl implements AreaDao {
    public final RoomDatabase __db;
    // Built once and used by every insert; it binds all twelve columns of an AreaEntity.
    public final EntityInsertionAdapter<AreaEntity> __insertionAdapterOfAreaEntity;
    // A shared statement compiles its SQL once, so each call must acquire it and then release it,
    // as execute does.
    public final SharedSQLiteStatement __preparedStmtOfClearDefault;
    public final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

    public AreaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAreaEntity = new EntityInsertionAdapter<AreaEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so a new area gets the next AUTOINCREMENT id.
                return "INSERT OR REPLACE INTO `weather_area` (`id`,`province`,`city`,`direction`,`town`,`area_name`,`area_full_name`,`lat`,`lng`,`location_city`,`default_city`,`street`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
                // Any non-zero id makes the REPLACE delete the row that holds that id and write
                // this one in its place.
                stmt.bindLong(1, value.id);
                // The twelve placeholders follow the order of the column list, and bindString
                // turns a null string into SQL NULL.
                bindString(stmt, 2, value.province);
                bindString(stmt, 3, value.city);
                bindString(stmt, 4, value.direction);
                bindString(stmt, 5, value.town);
                bindString(stmt, 6, value.areaName);
                bindString(stmt, 7, value.areaFullName);
                stmt.bindDouble(8, value.lat);
                stmt.bindDouble(9, value.lng);
                // Booleans are stored as 1 or 0, which the default_city = 1 and location_city = 1
                // filters rely on.
                stmt.bindLong(10, value.locationCity ? 1 : 0);
                stmt.bindLong(11, value.defaultCity ? 1 : 0);
                bindString(stmt, 12, value.street);
            }
        };
        this.__preparedStmtOfClearDefault = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE weather_area SET default_city = 0";
            }
        };
        this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE weather_area SET lat = ?, lng = ? WHERE location_city = 1";
            }
        };
    }

    @Override
    public long insert(AreaEntity area) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the written row, which is the id: for example 7 when rows 1 to
            // 6 already exist.
            long _result = __insertionAdapterOfAreaEntity.insertAndReturnId(area);
            // Without this mark, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AreaEntity getDefaultArea() {
        // The query has no arguments, so the pooled query is acquired with 0 bind slots.
        return queryOne(RoomSQLiteQuery.acquire("SELECT * FROM weather_area WHERE default_city = 1 LIMIT 1", 0));
    }

    @Override
    public AreaEntity findByFullName(String fullName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weather_area WHERE area_full_name = ? LIMIT 1", 1);
        // A null name binds NULL, and area_full_name = NULL matches no row, so the result is null.
        bindString(_statement, 1, fullName);
        return queryOne(_statement);
    }

    @Override
    public void clearDefault() {
        // There is nothing to bind, because the statement clears default_city on every row.
        execute(__preparedStmtOfClearDefault, __preparedStmtOfClearDefault.acquire());
    }

    @Override
    public void updateLocation(double lat, double lng) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
        // lat fills slot 1 and lng fills slot 2, in the order of the SET clause; only rows with
        // location_city = 1 change.
        _stmt.bindDouble(1, lat);
        _stmt.bindDouble(2, lng);
        execute(__preparedStmtOfUpdateLocation, _stmt);
    }

    /** Runs a prepared update in a transaction and hands the statement back to its owner. */
    private void execute(SharedSQLiteStatement owner, SupportSQLiteStatement _stmt) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the number of changed rows, which is dropped here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, so the next caller can acquire
            // the same compiled statement.
            owner.release(_stmt);
        }
    }

    /** The first row of the query as an area, or null; the pooled statement is released. */
    private AreaEntity queryOne(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty result, such as no default area yet, gives null rather than an empty
            // entity.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final AreaEntity _item = new AreaEntity();
            // Columns are looked up by name, so a missing column throws instead of reading the
            // wrong index.
            _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
            _item.province = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "province"));
            _item.city = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city"));
            _item.direction = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "direction"));
            _item.town = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "town"));
            _item.areaName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "area_name"));
            _item.areaFullName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "area_full_name"));
            _item.lat = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lat"));
            _item.lng = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lng"));
            // Any non-zero integer reads as true, matching the 1 or 0 that bind writes.
            _item.locationCity = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "location_city")) != 0;
            _item.defaultCity = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "default_city")) != 0;
            _item.street = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "street"));
            return _item;
        } finally {
            // Runs even when mapping throws; release returns the query to the pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    // Used for every nullable text column and for the search argument, so that null becomes SQL
    // NULL.
    private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
