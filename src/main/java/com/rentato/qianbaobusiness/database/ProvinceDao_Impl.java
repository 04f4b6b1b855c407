package com.rentato.qianbaobusiness.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.rentato.qianbaobusiness.json.PcdBean.ProvincesBean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDao_Impl implements ProvinceDao {
  private final RoomDatabase __db;

  public ProvinceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ProvincesBean> getAll() {
    final String _sql = "SELECT * FROM provinces";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<ProvincesBean> _result = new ArrayList<ProvincesBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvincesBean _item;
        _item = new ProvincesBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
