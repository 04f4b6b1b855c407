package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 支付密码强度校验（6位数字，不能全部相同或连续），身份证号校验
 */
public class PasswordValidator {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isValid(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd) || !pwd.matches("^\\d{6}$")) {
            ToastUtil.showToast(context, "请输入6位数字支付密码");
            return false;
        }
        boolean same = true, up = true, down = true;
        for (int i = 1; i < pwd.length(); i++) {
            int d = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= d == 0;
            up &= d == 1;
            down &= d == -1;
        }
        if (same || up || down) {
            ToastUtil.showToast(context, "支付密码不能是相同或连续的数字");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(Context context, String pwd) {
        return isValid(context, pwd);
    }

    /**
     * @return 0 合法；1 格式错误；2 校验位错误
     */
    public static int validate(String idNo) {
        if (idNo == null || !idNo.matches("^\\d{17}[0-9Xx]$")) {
            return 1;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17)) ? 0 : 2;
    }
}
