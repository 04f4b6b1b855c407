package com.welrevo.room;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Writes to the debuginfo table on one background thread, so callers may be on the UI thread.
 */
public class DebugInfoDataSource {
    private static volatile DebugInfoDataSource sInstance;
    private final DebugInfoDao mDao;
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    private DebugInfoDataSource(Context context) {
        mDao = RoomDataBase.getInstance(context).debugInfoDao();
    }

    public static DebugInfoDataSource getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DebugInfoDataSource.class) {
                if (sInstance == null) {
                    sInstance = new DebugInfoDataSource(context);
                }
            }
        }
        return sInstance;
    }

    public void insertDebugInfo(final DebugInfo debugInfo) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDao.insertDebugInfo(debugInfo);
            }
        });
    }

    public void deleteAllDebugInfo() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDao.deleteAllDebugInfo();
            }
        });
    }
}
