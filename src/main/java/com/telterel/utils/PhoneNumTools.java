package com.telterel.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验：11位，1开头，第二位3-9
 */
public class PhoneNumTools {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean checkMobile(String number) {
        return isMobile(number);
    }
}
