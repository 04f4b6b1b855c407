/*
 * Shows short or custom-length Toast messages through a static call, with the short form
 * delegating to the other overload.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast工具类，弹出toast
 */
public class ToastUtil {

    /**
     * 弹出toast通知用户,使用默认时间
     * @param text
     */
    public static void showToast(Context context,CharSequence text){
        showToast(context,text, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出toast通知用户,可配置显示时间
     * @param text
     * @param duration
     */
    public static void showToast(Context context,CharSequence text,int duration){
        // Toast needs a thread with a Looper, normally the main thread, so calls from background
        // threads must be posted there first.
        Toast.makeText(context, text, duration).show();
    }
}
