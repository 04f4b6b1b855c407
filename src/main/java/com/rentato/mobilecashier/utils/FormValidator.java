package com.rentato.mobilecashier.utils;

import android.text.TextUtils;

/**
 * 表单校验：手机号、身份证号、短信验证码
 */
public class FormValidator {

    public static boolean isMobileNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNo(phone);
    }

    public static boolean isValidIdNo(String idNo) {
        return !TextUtils.isEmpty(idNo) && idNo.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)");
    }

    public static boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{6}$");
    }
}
