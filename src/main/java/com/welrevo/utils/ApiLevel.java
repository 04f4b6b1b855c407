package com.welrevo.utils;

import android.os.Build;

public class ApiLevel {
    public static boolean requireOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
