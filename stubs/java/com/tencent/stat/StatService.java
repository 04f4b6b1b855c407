// Stand-in for com.tencent.stat.StatService (Tencent MTA analytics, not served): events go to the log, not to a server.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {

    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        Log.i(TAG, "start " + sdkVersion);
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.i(TAG, eventId + " " + Arrays.toString(args));
    }
}
