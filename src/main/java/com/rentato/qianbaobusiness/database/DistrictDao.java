/*
 * Declares the operations on the districts table: inserting a batch, deleting one row, emptying
 * the table, and listing either all rows or only those whose citycode equals the given string;
 * DistrictDao_Impl supplies the SQL behind each.
 */
package com.rentato.qianbaobusiness.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.rentato.qianbaobusiness.json.PcdBean.DistrictsBean;

import java.util.List;

@Dao
public interface DistrictDao {
    @Insert
    void insertAll(DistrictsBean... Users);

    @Delete
    void delete(DistrictsBean User);

    @Query("DELETE FROM districts")
    void deleteAll();

    @Query("SELECT * FROM districts")
    List<DistrictsBean> getAll();

    @Query("SELECT * FROM districts WHERE citycode = (:ids)")
    List<DistrictsBean> queryDistricts(String ids);
}
