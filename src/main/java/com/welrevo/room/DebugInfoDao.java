package com.welrevo.room;

import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface DebugInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDebugInfo(List<DebugInfo> urls);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDebugInfo(DebugInfo debugInfo);

    @Query("DELETE FROM debuginfo")
    void deleteAllDebugInfo();

    @Query("SELECT * FROM debuginfo")
    Flowable<List<DebugInfo>> loadAll();

    @Query("SELECT * FROM debuginfo")
    DataSource.Factory<Integer, DebugInfo> loadDataSource();
}
