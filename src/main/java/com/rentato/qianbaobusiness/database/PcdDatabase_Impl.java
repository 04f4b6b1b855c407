package com.rentato.qianbaobusiness.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class PcdDatabase_Impl extends PcdDatabase {
  private volatile ProvinceDao _provinceDao;

  private volatile CityDao _cityDao;

  private volatile DistrictDao _districtDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `provinces` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `citys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `character` TEXT, `code` TEXT, `hot` TEXT, `name` TEXT, `open` TEXT, `provincecode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `districts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `citycode` TEXT, `code` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5038f781db566ffe3a7742075dd550e4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `provinces`");
        _db.execSQL("DROP TABLE IF EXISTS `citys`");
        _db.execSQL("DROP TABLE IF EXISTS `districts`");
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
        final HashMap<String, TableInfo.Column> _columnsProvinces = new HashMap<String, TableInfo.Column>(3);
        _columnsProvinces.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProvinces.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsProvinces.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinces = new TableInfo("provinces", _columnsProvinces, _foreignKeysProvinces, _indicesProvinces);
        final TableInfo _existingProvinces = TableInfo.read(_db, "provinces");
        if (! _infoProvinces.equals(_existingProvinces)) {
          throw new IllegalStateException("Migration didn't properly handle provinces(com.rentato.qianbaobusiness.json.PcdBean.ProvincesBean).\n"
                  + " Expected:\n" + _infoProvinces + "\n"
                  + " Found:\n" + _existingProvinces);
        }
        final HashMap<String, TableInfo.Column> _columnsCitys = new HashMap<String, TableInfo.Column>(7);
        _columnsCitys.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCitys.put("character", new TableInfo.Column("character", "TEXT", false, 0));
        _columnsCitys.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCitys.put("hot", new TableInfo.Column("hot", "TEXT", false, 0));
        _columnsCitys.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCitys.put("open", new TableInfo.Column("open", "TEXT", false, 0));
        _columnsCitys.put("provincecode", new TableInfo.Column("provincecode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCitys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCitys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCitys = new TableInfo("citys", _columnsCitys, _foreignKeysCitys, _indicesCitys);
        final TableInfo _existingCitys = TableInfo.read(_db, "citys");
        if (! _infoCitys.equals(_existingCitys)) {
          throw new IllegalStateException("Migration didn't properly handle citys(com.rentato.qianbaobusiness.json.PcdBean.CitysBean).\n"
                  + " Expected:\n" + _infoCitys + "\n"
                  + " Found:\n" + _existingCitys);
        }
        final HashMap<String, TableInfo.Column> _columnsDistricts = new HashMap<String, TableInfo.Column>(4);
        _columnsDistricts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDistricts.put("citycode", new TableInfo.Column("citycode", "TEXT", false, 0));
        _columnsDistricts.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsDistricts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistricts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistricts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistricts = new TableInfo("districts", _columnsDistricts, _foreignKeysDistricts, _indicesDistricts);
        final TableInfo _existingDistricts = TableInfo.read(_db, "districts");
        if (! _infoDistricts.equals(_existingDistricts)) {
          throw new IllegalStateException("Migration didn't properly handle districts(com.rentato.qianbaobusiness.json.PcdBean.DistrictsBean).\n"
                  + " Expected:\n" + _infoDistricts + "\n"
                  + " Found:\n" + _existingDistricts);
        }
      }
    }, "5038f781db566ffe3a7742075dd550e4", "a0bac0aeac6442ded335e6620c766b5f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "provinces","citys","districts");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `provinces`");
      _db.execSQL("DELETE FROM `citys`");
      _db.execSQL("DELETE FROM `districts`");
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
  public ProvinceDao provinceDao() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDao_Impl(this);
        }
        return _provinceDao;
      }
    }
  }

  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public DistrictDao districtDao() {
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }
}
