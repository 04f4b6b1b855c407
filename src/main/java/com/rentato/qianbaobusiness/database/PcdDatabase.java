/*
 * Defines the Room database, stored in the file pcd.db, that holds the province, city and district
 * tables and hands out one DAO per table from a single shared instance.
 */
package com.rentato.qianbaobusiness.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.rentato.qianbaobusiness.json.PcdBean.CitysBean;
import com.rentato.qianbaobusiness.json.PcdBean.DistrictsBean;
import com.rentato.qianbaobusiness.json.PcdBean.ProvincesBean;

@Database(entities = {ProvincesBean.class, CitysBean.class, DistrictsBean.class}, version = 1, exportSchema = false)
public abstract class PcdDatabase extends RoomDatabase {
    private static volatile PcdDatabase INSTANCE;
    private static final String DB_NAME = "pcd.db";
    public abstract ProvinceDao provinceDao();
    public abstract CityDao cityDao();
    public abstract DistrictDao districtDao();

    // Synchronized on the class so concurrent first calls build only one database; later calls
    // return that instance whatever context they pass.
    public synchronized static PcdDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = create(context);
        }

        return INSTANCE;
    }

    private static PcdDatabase create(final Context context) {
        return Room.databaseBuilder(context, PcdDatabase.class, DB_NAME).build();
    }

}
