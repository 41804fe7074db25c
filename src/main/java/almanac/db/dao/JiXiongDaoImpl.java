/*
 * Looks up ji_xiong rows by key: findByKey binds the key string, queries the shared RoomDatabase
 * and builds a DBDivineModel from the first row, or returns null when none matches. The
 * constructor keeps the database and builds insert, delete-by-id and update adapters over id, key,
 * jsyq and xsyj, each writing null strings as SQL NULL. The cursor and the pooled statement are
 * closed and released in a finally block.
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

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JiXiongDaoImpl implements JiXiongDao {
    // Database the key lookup runs on; assigned once in the constructor.
    public final RoomDatabase __db;

    public JiXiongDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new EntityInsertionAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                // key is written in backticks because KEY is an SQLite keyword; on a uniqueness
                // conflict the old row is replaced.
                return "INSERT OR REPLACE INTO `ji_xiong` (`id`,`key`,`jsyq`,`xsyj`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ji_xiong` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                // Deletion matches on id only, so this is the one value bound.
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ji_xiong` SET `id` = ?,`key` = ?,`jsyq` = ?,`xsyj` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
                // Placeholder 5 repeats the id as the WHERE key, so the row keeps its id.
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public DBDivineModel findByKey(String key) {
        final String _sql = "SELECT DISTINCT * FROM ji_xiong WHERE `key` = ? limit 1";
        // One argument slot, for the key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL; `key` = NULL is never true in SQL, so a null key finds no row
        // and the method returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; an absent column throws
            // IllegalArgumentException here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfJsyq = CursorUtil.getColumnIndexOrThrow(_cursor, "jsyq");
            final int _cursorIndexOfXsyj = CursorUtil.getColumnIndexOrThrow(_cursor, "xsyj");
            final DBDivineModel _result;
            // Only the first row is read; no match leaves the result null, which callers must
            // handle.
            if (_cursor.moveToFirst()) {
                _result = new DBDivineModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setJsyq(_cursor.getString(_cursorIndexOfJsyq));
                _result.setXsyj(_cursor.getString(_cursorIndexOfXsyj));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed and statement released even if mapping threw.
            _cursor.close();
            _statement.release();
        }
    }
}
