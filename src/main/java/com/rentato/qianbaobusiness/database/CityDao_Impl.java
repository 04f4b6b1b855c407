/*
 * Carries out the CityDao operations against the citys table through the RoomDatabase handed to
 * the constructor. Writes use statements prepared once in the constructor: an insert adapter, a
 * delete-by-id adapter and a shared statement that empties the table. Each write runs inside its
 * own transaction, so a failure leaves the table as it was. Reads build a fresh query per call,
 * copy every cursor row into a new CitysBean, and release the cursor and query in finally blocks.
 */
package com.rentato.qianbaobusiness.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rentato.qianbaobusiness.json.PcdBean.CitysBean;

import java.util.ArrayList;
import java.util.List;

public class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCitysBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCitysBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCitysBean = new EntityInsertionAdapter<CitysBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row throw, and nullif turns an id of 0 into NULL
        // instead of storing 0; bind below fills the seven placeholders in column order.
        return "INSERT OR ABORT INTO `citys`(`id`,`character`,`code`,`hot`,`name`,`open`,`provincecode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CitysBean value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field goes through bindNull rather than passing null to bindString;
        // positions 2 to 7 follow the column order of the insert query above.
        if (value.getCharacter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCharacter());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getHot() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHot());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getOpen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpen());
        }
        if (value.getProvincecode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProvincecode());
        }
      }
    };
    this.__deletionAdapterOfCitysBean = new EntityDeletionOrUpdateAdapter<CitysBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `citys` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CitysBean value) {
        // Only the id identifies the row to delete, so the other fields of the bean passed to
        // delete are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM citys";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(CitysBean... users) {
    // If any bean in the batch fails, for example on a conflict under INSERT OR ABORT, the
    // exception skips setTransactionSuccessful and endTransaction rolls back every row of the
    // batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCitysBean.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CitysBean User) {
    __db.beginTransaction();
    try {
      // handle returns how many rows were removed, and that count is dropped here; a bean whose id
      // matches no row deletes nothing and raises no error.
      __deletionAdapterOfCitysBean.handle(User);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is borrowed here and handed back in the finally block after the
    // transaction ends, so later calls can reuse it.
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
  public List<CitysBean> getAll() {
    final String _sql = "SELECT * FROM citys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCharacter = _cursor.getColumnIndexOrThrow("character");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfHot = _cursor.getColumnIndexOrThrow("hot");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
      final int _cursorIndexOfProvincecode = _cursor.getColumnIndexOrThrow("provincecode");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<CitysBean> _result = new ArrayList<CitysBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CitysBean _item;
        _item = new CitysBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCharacter(_cursor.getString(_cursorIndexOfCharacter));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setHot(_cursor.getString(_cursorIndexOfHot));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setOpen(_cursor.getString(_cursorIndexOfOpen));
        _item.setProvincecode(_cursor.getString(_cursorIndexOfProvincecode));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to Room's pool happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CitysBean> queryCitys(String ids) {
    final String _sql = "SELECT * FROM citys WHERE provincecode = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and since provincecode = NULL is never true in SQL,
    // queryCitys(null) returns an empty list rather than the rows with no province code.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ids);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCharacter = _cursor.getColumnIndexOrThrow("character");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfHot = _cursor.getColumnIndexOrThrow("hot");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
      final int _cursorIndexOfProvincecode = _cursor.getColumnIndexOrThrow("provincecode");
      final List<CitysBean> _result = new ArrayList<CitysBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CitysBean _item;
        _item = new CitysBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCharacter(_cursor.getString(_cursorIndexOfCharacter));
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setHot(_cursor.getString(_cursorIndexOfHot));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setOpen(_cursor.getString(_cursorIndexOfOpen));
        _item.setProvincecode(_cursor.getString(_cursorIndexOfProvincecode));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
