package com.welrevo.utils;

import android.text.TextUtils;

public class VersionUtils {
    /**
     * Whether the app at version current must move to target, comparing dotted numbers part by
     * part ("3.0.10" is above "3.0.9"). With orEqual an equal target counts too (a forced-update
     * version names the last version that must update). An empty target never does.
     */
    public static boolean needUpdate(String current, String target, boolean orEqual) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String[] cur = current.split("\\.");
        String[] tar = target.split("\\.");
        for (int i = 0; i < Math.max(cur.length, tar.length); i++) {
            int diff = part(tar, i) - part(cur, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return orEqual;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
