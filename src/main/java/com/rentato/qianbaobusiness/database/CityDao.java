/*
 * Declares the operations on the citys table: inserting a batch, deleting one row, emptying the
 * table, and reading either every row or only the rows for one province code; CityDao_Impl
 * supplies the SQL behind each.
 */
package com.rentato.qianbaobusiness.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.rentato.qianbaobusiness.json.PcdBean.CitysBean;

import java.util.List;

@Dao
public interface CityDao {
    @Insert
    void insertAll(CitysBean... Users);

    @Delete
    void delete(CitysBean User);

    @Query("DELETE FROM citys")
    void deleteAll();

    @Query("SELECT * FROM citys")
    List<CitysBean> getAll();

    @Query("SELECT * FROM citys WHERE provincecode = (:ids)")
    List<CitysBean> queryCitys(String ids);
}
