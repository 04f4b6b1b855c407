package com.rentato.mobilecashier.utils;

import android.util.Base64;

/**
 * Base64编码（不换行），与DesCipher.decrypt的NO_WRAP解码对应
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
