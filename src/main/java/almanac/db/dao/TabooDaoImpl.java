/*
 * Reads the huangli table into DBTabooModel objects. findByJxAndGz fetches the row for one jx and
 * gz index, and findByName finds the rows whose yi or ji text contains a name. Each query takes a
 * pooled RoomSQLiteQuery, binds its arguments and reads the columns by name. In finally it closes
 * the cursor before returning the statement to the pool.
 */
package almanac.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TabooDaoImpl implements TabooDao {
    // The database every query runs on; the DAO holds no other state.
    public final RoomDatabase __db;

    // Keeps the database that findByJxAndGz queries. Each call opens and closes its own statement
    // and cursor.
    public TabooDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public DBTabooModel findByJxAndGz(int jx, int gz) {
        // fill writes one row for each jx, gz pair, so DISTINCT and limit 1 do not narrow its
        // result. jx and gz are bound as longs: 2 and 13 select the row that fill gave id 134.
        final String _sql = "SELECT DISTINCT * FROM huangli WHERE jx = ? and gz = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jx);
        _argIndex = 2;
        _statement.bindLong(_argIndex, gz);
        // Room rejects this blocking query inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here instead of failing later on a bad index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            final DBTabooModel _result;
            if (_cursor.moveToFirst()) {
                _result = new DBTabooModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setJx(_cursor.getInt(_cursorIndexOfJx));
                _result.setGz(_cursor.getInt(_cursorIndexOfGz));
                _result.setYi(_cursor.getString(_cursorIndexOfYi));
                _result.setJi(_cursor.getString(_cursorIndexOfJi));
            } else {
                // No match gives null, as in the sibling DAOs.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes before the statement goes back to the pool, on both the returning
            // and the throwing path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DBTabooModel> findByName(String name) {
        // A NULL yi or ji never matches, so the rows fill stored for "无" are not found. Any % or _
        // inside name acts as a LIKE wildcard, and a name of "A" matches a yi of "B A C".
        final String _sql = "SELECT * FROM huangli WHERE yi LIKE '%' || ? || '%' or ji LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The name is bound once for each of its two places in the query.
        for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
            // With a null name each pattern becomes '%' || NULL || '%', which is NULL, so no row
            // matches and the list comes back empty.
            if (name == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, name);
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            // Presized to the row count; no match gives an empty list, never null.
            final List<DBTabooModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBTabooModel _item = new DBTabooModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setJx(_cursor.getInt(_cursorIndexOfJx));
                _item.setGz(_cursor.getInt(_cursorIndexOfGz));
                _item.setYi(_cursor.getString(_cursorIndexOfYi));
                _item.setJi(_cursor.getString(_cursorIndexOfJi));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
