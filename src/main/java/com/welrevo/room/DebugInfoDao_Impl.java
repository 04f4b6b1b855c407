/*
 * Implements DebugInfoDao on a RoomDatabase for the debuginfo table. The constructor prepares one
 * insertion adapter and one shared DELETE statement, which the write methods reuse inside
 * transactions. loadAll and loadDataSource run SELECT * FROM debuginfo and map each cursor row to
 * a DebugInfo by column name. loadAll re-queries when the table changes, and loadDataSource hands
 * out paged data sources that such changes invalidate.
 */
package com.welrevo.room;

import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DebugInfoDao_Impl implements DebugInfoDao {
  private final RoomDatabase __db;

  /**
   * Binds a DebugInfo's four fields to the INSERT OR REPLACE statement; it is created once and
   * reused for every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDebugInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDebugInfo;

  public DebugInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDebugInfo = new EntityInsertionAdapter<DebugInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database assigns the key for such an
        // object. A nonzero id goes in as given, and OR REPLACE overwrites any row it conflicts
        // with.
        return "INSERT OR REPLACE INTO `debuginfo`(`id`,`debugtype`,`debuginfo`,`debugtime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DebugInfo value) {
        // Placeholders are 1-based and follow the column list: id, debugtype, debuginfo,
        // debugtime. Null strings must go through bindNull rather than bindString.
        stmt.bindLong(1, value.getId());
        if (value.getDebugtype() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDebugtype());
        }
        if (value.getDebuginfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDebuginfo());
        }
        if (value.getDebugtime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDebugtime());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDebugInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM debuginfo";
        return _query;
      }
    };
  }

  @Override
  public void insertDebugInfo(List<DebugInfo> urls) {
    // All the inserts commit together. If one throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the whole list back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDebugInfo.insert(urls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDebugInfo(DebugInfo debugInfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDebugInfo.insert(debugInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDebugInfo() {
    // The statement is borrowed from the shared pool. It is given back in the finally block, after
    // endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDebugInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDebugInfo.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DebugInfo>> loadAll() {
    final String _sql = "SELECT * FROM debuginfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs call() on subscription and again each time the debuginfo table is written,
    // emitting the full list each time.
    return RxRoom.createFlowable(__db, new String[]{"debuginfo"}, new Callable<List<DebugInfo>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DebugInfo> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDebugtype = _cursor.getColumnIndexOrThrow("debugtype");
          final int _cursorIndexOfDebuginfo = _cursor.getColumnIndexOrThrow("debuginfo");
          final int _cursorIndexOfDebugtime = _cursor.getColumnIndexOrThrow("debugtime");
          // Columns are looked up by name, so a missing column throws IllegalArgumentException.
          // Rows come out in whatever order the query returns, since no ORDER BY is given.
          final List<DebugInfo> _result = new ArrayList<DebugInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DebugInfo _item;
            _item = new DebugInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDebugtype;
            _tmpDebugtype = _cursor.getString(_cursorIndexOfDebugtype);
            _item.setDebugtype(_tmpDebugtype);
            final String _tmpDebuginfo;
            _tmpDebuginfo = _cursor.getString(_cursorIndexOfDebuginfo);
            _item.setDebuginfo(_tmpDebuginfo);
            final String _tmpDebugtime;
            _tmpDebugtime = _cursor.getString(_cursorIndexOfDebugtime);
            _item.setDebugtime(_tmpDebugtime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if a column lookup or a getter
          // throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, DebugInfo> loadDataSource() {
    final String _sql = "SELECT * FROM debuginfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() returns a fresh source, but all of them share the same acquired query.
    return new DataSource.Factory<Integer, DebugInfo>() {
      @Override
      public LimitOffsetDataSource<DebugInfo> create() {
        // false means the count and page queries are not wrapped in a transaction. The table list
        // lets a write to debuginfo invalidate this source, so the paging builder asks the factory
        // for a new one.
        return new LimitOffsetDataSource<DebugInfo>(__db, _statement, false, new String[]{"debuginfo"}) {
          @Override
          protected List<DebugInfo> convertRows(Cursor cursor) {
            // convertRows receives the cursor for one LIMIT/OFFSET page, so it maps at most that
            // page's rows.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDebugtype = cursor.getColumnIndexOrThrow("debugtype");
            final int _cursorIndexOfDebuginfo = cursor.getColumnIndexOrThrow("debuginfo");
            final int _cursorIndexOfDebugtime = cursor.getColumnIndexOrThrow("debugtime");
            final List<DebugInfo> _result = new ArrayList<DebugInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DebugInfo _item;
              _item = new DebugInfo();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpDebugtype;
              _tmpDebugtype = cursor.getString(_cursorIndexOfDebugtype);
              _item.setDebugtype(_tmpDebugtype);
              final String _tmpDebuginfo;
              _tmpDebuginfo = cursor.getString(_cursorIndexOfDebuginfo);
              _item.setDebuginfo(_tmpDebuginfo);
              final String _tmpDebugtime;
              _tmpDebugtime = cursor.getString(_cursorIndexOfDebugtime);
              _item.setDebugtime(_tmpDebugtime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
