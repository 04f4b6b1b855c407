// Stand-in for com.qianbaocard.coresdk.SignUtil (closed signing SDK, not served): signs a request as MD5 of its parts.
package com.qianbaocard.coresdk;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /** Lower-case hex MD5 of method + query + body, UTF-8. */
    public static String generateSign(Context context, String method, String query, String body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((method + query + body).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
