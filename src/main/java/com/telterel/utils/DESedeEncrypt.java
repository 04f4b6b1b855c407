package com.telterel.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加解密：DESede/ECB/PKCS5Padding, the key's UTF-8 bytes padded with zeros (or cut) to 24,
 * Base64 text without line breaks. The JVM property qb.desede.key, when set, replaces the key the
 * caller passes.
 */
public class DESedeEncrypt {

    public static String encrypt(String key, String plain) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(data, "UTF-8");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(System.getProperty("qb.desede.key", key).getBytes("UTF-8"), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher;
    }
}
