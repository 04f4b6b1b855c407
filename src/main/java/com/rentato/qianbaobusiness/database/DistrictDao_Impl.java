/*
 * Carries out the DistrictDao operations against the districts table through the RoomDatabase
 * passed to the constructor. The constructor prepares an insert adapter, a delete-by-id adapter
 * and a shared statement that empties the table. Each write method wraps its statement in a
 * transaction that commits only if the statement returns normally. Both reads run a one-off query
 * and map each row's id, citycode, code and name into a new DistrictsBean.
 */
package com.rentato.qianbaobusiness.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rentato.qianbaobusiness.json.PcdBean.DistrictsBean;

import java.util.ArrayList;
import java.util.List;

public class DistrictDao_Impl implements DistrictDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDistrictsBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDistrictsBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DistrictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrictsBean = new EntityInsertionAdapter<DistrictsBean>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, and OR ABORT makes a constraint conflict throw; bind
        // below fills the four placeholders in the listed column order.
        return "INSERT OR ABORT INTO `districts`(`id`,`citycode`,`code`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistrictsBean value) {
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull instead of bindString, keeping positions 2 to 4 aligned
        // with citycode, code and name.
        if (value.getCitycode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCitycode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__deletionAdapterOfDistrictsBean = new EntityDeletionOrUpdateAdapter<DistrictsBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `districts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistrictsBean value) {
        // Rows are matched on id alone; the bean's other fields play no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM districts";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(DistrictsBean... users) {
    // A failure on any element of the batch throws before setTransactionSuccessful, so
    // endTransaction rolls back the whole batch, not just the failing row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrictsBean.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DistrictsBean User) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDistrictsBean.handle(User);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The borrowed statement is returned in finally, after endTransaction, so the next deleteAll
    // call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DistrictsBean> getAll() {
    final String _sql = "SELECT * FROM districts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of the four columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCitycode = _cursor.getColumnIndexOrThrow("citycode");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<DistrictsBean> _result = new ArrayList<DistrictsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictsBean _item;
        _item = new DistrictsBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCitycode(_cursor.getString(_cursorIndexOfCitycode));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on failure, so the cursor is closed and the query returned to Room's
      // pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistrictsBean> queryDistricts(String ids) {
    final String _sql = "SELECT * FROM districts WHERE citycode = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null, citycode = NULL matches nothing in SQL, so the result is an empty list; otherwise
    // only rows whose citycode equals ids exactly are returned.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ids);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCitycode = _cursor.getColumnIndexOrThrow("citycode");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<DistrictsBean> _result = new ArrayList<DistrictsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictsBean _item;
        _item = new DistrictsBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCitycode(_cursor.getString(_cursorIndexOfCitycode));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
