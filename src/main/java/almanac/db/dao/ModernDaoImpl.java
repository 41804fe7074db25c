/*
 * Looks up a BAI_ALL2 row by key: findByKey binds the key string, queries the shared RoomDatabase
 * and maps the first row into a DBModernModel, or returns null when none matches. The constructor
 * keeps the database and builds insert, delete-by-id and update adapters over the three columns
 * id, key and desc. The cursor and the pooled statement are released in a finally block on every
 * path.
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

import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModernDaoImpl implements ModernDao {
    // Database the key lookup runs on; assigned once in the constructor.
    public final RoomDatabase __db;

    public ModernDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new EntityInsertionAdapter<DBModernModel>(__db) {
            @Override
            public String createQuery() {
                // key and desc stay in backticks because both are SQL keywords; a conflicting row
                // is replaced, not rejected.
                return "INSERT OR REPLACE INTO `BAI_ALL2` (`id`,`key`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBModernModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                // A null desc is written as SQL NULL; bindString only gets non-null text.
                if (value.getDesc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDesc());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DBModernModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BAI_ALL2` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBModernModel value) {
                // Deletion matches on id only.
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DBModernModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `BAI_ALL2` SET `id` = ?,`key` = ?,`desc` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBModernModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDesc());
                }
                // Placeholder 4 repeats the id as the WHERE key, so the row is matched and kept by
                // its own id.
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public DBModernModel findByKey(String key) {
        // limit 1: with duplicate keys only the first row SQLite returns is used.
        final String _sql = "SELECT * FROM BAI_ALL2 WHERE `key` = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL, which `key` = ? never matches, so the result is null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An absent column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final DBModernModel _result;
            // An empty cursor means no match, and the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new DBModernModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setDesc(_cursor.getString(_cursorIndexOfDesc));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, so the pooled statement is always returned.
            _cursor.close();
            _statement.release();
        }
    }
}
