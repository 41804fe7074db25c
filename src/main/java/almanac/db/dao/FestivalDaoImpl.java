/*
 * Runs the festival date query against a shared RoomDatabase: findByDate binds four date values
 * into a pooled Room statement, runs it and turns every returned row into a DBFestivalModel. The
 * constructor keeps the database handle and also builds insert, delete-by-id and update adapters,
 * whose bind methods fill the thirteen festival columns in the same order as their SQL. findByDate
 * checks that it is not inside a suspending transaction, looks up column positions by name once,
 * then walks the cursor. The cursor and the pooled statement are both released in a finally block,
 * whether mapping succeeds or throws.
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

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FestivalDaoImpl implements FestivalDao {
    // Database that findByDate queries; set once in the constructor.
    public final RoomDatabase __db;

    public FestivalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE: when a new row conflicts with a uniqueness constraint, SQLite removes
        // the old row and inserts this one instead of failing.
        new EntityInsertionAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `festival` (`id`,`festivalId`,`month`,`day`,`level`,`name`,`shortName`,`startYear`,`endYear`,`lunar`,`description`,`fromWhere`,`common`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                // Placeholders are 1-based and follow the column list in createQuery, so
                // reordering either side shifts values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFestivalId());
                stmt.bindLong(3, value.getMonth());
                stmt.bindLong(4, value.getDay());
                stmt.bindLong(5, value.getLevel());
                // bindString is only given non-null text; a null field is written as SQL NULL
                // through bindNull.
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShortName());
                }
                stmt.bindLong(8, value.getStartYear());
                stmt.bindLong(9, value.getEndYear());
                final int _tmp;
                // The boolean is stored as an integer, true as 1 and false as 0, matching the
                // lunar = 0 and lunar = 1 tests in the query.
                _tmp = value.isLunar() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFromWhere());
                }
                if (value.getCommon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCommon());
                }
            }
        };
        // Deletes by id alone; bind fills the single placeholder, so the other fields of value
        // play no part.
        new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `festival` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT: a constraint violation backs out this statement's changes and
                // reports an error instead of replacing rows.
                return "UPDATE OR ABORT `festival` SET `id` = ?,`festivalId` = ?,`month` = ?,`day` = ?,`level` = ?,`name` = ?,`shortName` = ?,`startYear` = ?,`endYear` = ?,`lunar` = ?,`description` = ?,`fromWhere` = ?,`common` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFestivalId());
                stmt.bindLong(3, value.getMonth());
                stmt.bindLong(4, value.getDay());
                stmt.bindLong(5, value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShortName());
                }
                stmt.bindLong(8, value.getStartYear());
                stmt.bindLong(9, value.getEndYear());
                final int _tmp;
                _tmp = value.isLunar() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFromWhere());
                }
                if (value.getCommon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCommon());
                }
                // Placeholder 14 is the WHERE id and comes from the same getter as placeholder 1,
                // so the row is found by its current id and keeps it.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    @Override
    public List<DBFestivalModel> findByDate(int month, int day, int lunarMonth, int lunarDay) {
        // Example: month 1, day 1, lunarMonth 12, lunarDay 8 returns rows dated 1/1 with lunar 0
        // plus rows dated 12/8 with lunar 1.
        final String _sql = "SELECT DISTINCT * FROM festival WHERE month = ? and day = ? and lunar = 0 or (month = ? and day = ? and lunar = 1)";
        // Takes a statement from Room's pool with room for four arguments; it has to be released
        // after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, month);
        _argIndex = 2;
        _statement.bindLong(_argIndex, day);
        _argIndex = 3;
        _statement.bindLong(_argIndex, lunarMonth);
        _argIndex = 4;
        _statement.bindLong(_argIndex, lunarDay);
        // Throws if the calling thread is inside a suspending Room transaction, so this blocking
        // method must be called from an ordinary blocking context.
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor first, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are read by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is absent, so renaming a column in the
            // table breaks this method.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
            final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
            // Presized to the row count; when nothing matches the method returns an empty list,
            // never null.
            final List<DBFestivalModel> _result = new ArrayList<DBFestivalModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DBFestivalModel _item;
                _item = new DBFestivalModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setFestivalId(_cursor.getInt(_cursorIndexOfFestivalId));
                _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
                _item.setDay(_cursor.getInt(_cursorIndexOfDay));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                // A NULL text column comes back from getString as null and is stored as it is.
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setShortName(_cursor.getString(_cursorIndexOfShortName));
                _item.setStartYear(_cursor.getInt(_cursorIndexOfStartYear));
                _item.setEndYear(_cursor.getInt(_cursorIndexOfEndYear));
                final int _tmp;
                // Any non-zero stored value counts as lunar, not only 1.
                _tmp = _cursor.getInt(_cursorIndexOfLunar);
                _item.setLunar(_tmp != 0);
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setFromWhere(_cursor.getString(_cursorIndexOfFromWhere));
                _item.setCommon(_cursor.getString(_cursorIndexOfCommon));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement here returns the statement to
            // the pool even if row mapping threw.
            _cursor.close();
            _statement.release();
        }
    }
}
