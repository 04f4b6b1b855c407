package com.rentato.qianbaobusiness.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.rentato.qianbaobusiness.json.PcdBean.ProvincesBean;

import java.util.List;

/**
 * Room generates ProvinceDao_Impl from these annotations.
 */
@Dao
public interface ProvinceDao {
    @Insert
    void insertAll(ProvincesBean... provinces);

    @Query("DELETE FROM provinces")
    void deleteAll();

    @Query("SELECT * FROM provinces")
    List<ProvincesBean> getAll();
}
