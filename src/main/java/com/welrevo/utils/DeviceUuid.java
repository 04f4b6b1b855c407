package com.welrevo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * A device id that stays the same across launches: derived from ANDROID_ID (random where there is
 * none) and kept in the app's preferences.
 */
public class DeviceUuid {
    private static final String PREFS = "device_uuid";
    private static String sDeviceId;

    public static synchronized String getDeviceId(Context context) {
        if (sDeviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            sDeviceId = prefs.getString(PREFS, null);
            if (sDeviceId == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                sDeviceId = (androidId == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes())).toString();
                prefs.edit().putString(PREFS, sDeviceId).apply();
            }
        }
        return sDeviceId;
    }
}
