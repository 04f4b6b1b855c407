/*
 * Provides static helpers that read and write single keys in one private SharedPreferences file
 * named by PREF_NAME. Each put commits synchronously and returns commit's result. Each get returns
 * a fallback when the key is missing. Any exception is printed and turned into false, "" or 0, so
 * callers cannot tell a storage failure from an absent value. CashierSession relies on these
 * fallbacks to treat "" and 0 as unset.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值对存储
 */

public class SharedPrefsUtil {

    /**
     * Public and not final, so reassigning it sends all later reads and writes to a different
     * preferences file.
     */
    public static String PREF_NAME = "params";

    public static String getString(Context context, String key){
        try{
            SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // A missing key yields "" rather than null, which matches the TextUtils.isEmpty checks
            // in CashierSession.
            return settings.getString(key, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static boolean putLong(Context context, String key, long value){
        try{
            SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = setting.edit();
            edit.putLong(key, value);
            // commit writes to disk before returning and reports success, so calling it on the
            // main thread blocks that thread during the write.
            return edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public static boolean putString(Context context, String key, String value){

        try{
            SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = setting.edit();
            edit.putString(key, value);
            return edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public static boolean putBoolean(Context context, String key, boolean value){

        try{
            SharedPreferences setting = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = setting.edit();
            edit.putBoolean(key, value);
            return edit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public static long getLong(Context context, String key){
        try {
            SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // A missing key gives 0, which CashierSession.getTime treats as "not loaded".
            return settings.getLong(key, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        try {
            SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return settings.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On an exception this returns false whatever defaultValue was; isDeviceFlag passes true
        // but would get false here.
        return false;
    }

}
