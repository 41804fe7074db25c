/*
 * Looks up a single row of HOUR_YI_JI_MAP: findByJiaZiAndHour binds its two ints to id1 and id2,
 * queries the shared RoomDatabase and turns the first row, if there is one, into a
 * DBHourYiJiModel. The constructor stores the database and builds insert, delete-by-id and update
 * adapters over the five columns id, id1, id2, yi and ji. The pooled statement and the cursor are
 * released in a finally block, so both are returned even when a column lookup throws.
 */
package almanac.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HourYiJiDaoImpl implements HourYiJiDao {
    // Database the lookup runs on; assigned once in the constructor.
    public final RoomDatabase __db;

    public HourYiJiDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new EntityInsertionAdapter<DBHourYiJiModel>(__db) {
            @Override
            public String createQuery() {
                // A row that conflicts with a uniqueness constraint is replaced, not rejected.
                return "INSERT OR REPLACE INTO `HOUR_YI_JI_MAP` (`id`,`id1`,`id2`,`yi`,`ji`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBHourYiJiModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getId1());
                stmt.bindLong(3, value.getId2());
                // Only non-null text goes to bindString; a null yi or ji is written as SQL NULL.
                if (value.getYi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getYi());
                }
                if (value.getJi() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJi());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DBHourYiJiModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `HOUR_YI_JI_MAP` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBHourYiJiModel value) {
                // Deletion matches on id only, so this is the one value bound.
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DBHourYiJiModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HOUR_YI_JI_MAP` SET `id` = ?,`id1` = ?,`id2` = ?,`yi` = ?,`ji` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBHourYiJiModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getId1());
                stmt.bindLong(3, value.getId2());
                if (value.getYi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getYi());
                }
                if (value.getJi() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJi());
                }
                // Placeholder 6 repeats the id as the WHERE key, so the row is matched by its own
                // id.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public DBHourYiJiModel findByJiaZiAndHour(int jiaZi, int hour) {
        // limit 1: if several rows share the same id1 and id2, only the first one SQLite returns
        // is read, and with no ORDER BY it is not fixed which one that is.
        final String _sql = "SELECT * FROM HOUR_YI_JI_MAP WHERE `id1` = ? and `id2` = ? limit 1";
        // Two arguments: jiaZi fills placeholder 1 (id1) and hour fills placeholder 2 (id2);
        // swapping them would quietly query a different pair.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jiaZi);
        _argIndex = 2;
        _statement.bindLong(_argIndex, hour);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id1");
            final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
            final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            final DBHourYiJiModel _result;
            // When no row matches, for example an hour value absent from id2, the cursor is empty
            // and the method returns null, so callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new DBHourYiJiModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setId1(_cursor.getInt(_cursorIndexOfId1));
                _result.setId2(_cursor.getInt(_cursorIndexOfId2));
                _result.setYi(_cursor.getString(_cursorIndexOfYi));
                _result.setJi(_cursor.getString(_cursorIndexOfJi));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the normal and the exception path, returning the statement to Room's
            // pool.
            _cursor.close();
            _statement.release();
        }
    }
}
