package com.welrevo.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class RoomDataBase_Impl extends RoomDataBase {
  private volatile DebugInfoDao _debugInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `debuginfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `debugtype` TEXT, `debuginfo` TEXT, `debugtime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c9543049a24d4f5fae05ab0d2b04abd0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `debuginfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDebuginfo = new HashMap<String, TableInfo.Column>(4);
        _columnsDebuginfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDebuginfo.put("debugtype", new TableInfo.Column("debugtype", "TEXT", false, 0));
        _columnsDebuginfo.put("debuginfo", new TableInfo.Column("debuginfo", "TEXT", false, 0));
        _columnsDebuginfo.put("debugtime", new TableInfo.Column("debugtime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDebuginfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDebuginfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDebuginfo = new TableInfo("debuginfo", _columnsDebuginfo, _foreignKeysDebuginfo, _indicesDebuginfo);
        final TableInfo _existingDebuginfo = TableInfo.read(_db, "debuginfo");
        if (! _infoDebuginfo.equals(_existingDebuginfo)) {
          throw new IllegalStateException("Migration didn't properly handle debuginfo(com.welrevo.room.DebugInfo).\n"
                  + " Expected:\n" + _infoDebuginfo + "\n"
                  + " Found:\n" + _existingDebuginfo);
        }
      }
    }, "c9543049a24d4f5fae05ab0d2b04abd0", "0c6552488c354605e8b6f16f4f7bede0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "debuginfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `debuginfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DebugInfoDao debugInfoDao() {
    if (_debugInfoDao != null) {
      return _debugInfoDao;
    } else {
      synchronized(this) {
        if(_debugInfoDao == null) {
          _debugInfoDao = new DebugInfoDao_Impl(this);
        }
        return _debugInfoDao;
      }
    }
  }
}
