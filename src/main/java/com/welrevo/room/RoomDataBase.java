package com.welrevo.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {DebugInfo.class}, version = 1, exportSchema = false)
public abstract class RoomDataBase extends RoomDatabase {
    private static volatile RoomDataBase sInstance;

    public abstract DebugInfoDao debugInfoDao();

    public static RoomDataBase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RoomDataBase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), RoomDataBase.class, "debuginfo.db").build();
                }
            }
        }
        return sInstance;
    }
}
