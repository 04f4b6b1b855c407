package com.telterel.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密响应头为 Content-Encrypt: AES/QBSH 的返回数据（Base64文本）
 */
public class EncryptUtil {
    private static final String AES_KEY = "YOUR_AES_KEY";

    public static String decryptBase64(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(AES_KEY.getBytes("UTF-8"), 16), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }
}
