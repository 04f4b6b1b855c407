package com.telterel.push;

import android.os.SystemClock;

/**
 * Times reported with push arrivals, in milliseconds since the epoch.
 */
public class TimeConstants {
    private static final TimeConstants instance = new TimeConstants();
    private long appLaunchTS;

    public static TimeConstants getInstance() {
        return instance;
    }

    public long getAppLaunchTS() {
        return appLaunchTS;
    }

    public void setAppLaunchTS(long appLaunchTS) {
        this.appLaunchTS = appLaunchTS;
    }

    /***开机时间***/
    public long getDeviceOnTS() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
