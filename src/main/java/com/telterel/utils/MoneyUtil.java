/*
 * Money text helpers built on DecimalFormat. They give fixed two decimals from a BigDecimal, or up
 * to two decimals from a string that may already contain thousands commas, with or without
 * regrouping the result.
 */
package com.telterel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金钱工具类
 */

public class MoneyUtil {
    /**
     * 金钱格式化
     * @param pattern
     * @param value
     * @return
     */
    public static String parseMoney(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(value);
    }


    /**
     * 保留小数点后两位
     * @param VALUE
     * @return
     */
    public static String getMoneyFormat(String VALUE){
        BigDecimal bd2 = new BigDecimal(VALUE);
        return MoneyUtil.parseMoney("######0.00", bd2);
    }

    /**
     * 最多保留两位小数
     * @param value
     * @return
     */
    public static String parseMoney(String  value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String pattern = "#.##";
        DecimalFormat format = new DecimalFormat(pattern);
        // Commas are stripped before Double.parseDouble, which throws NumberFormatException on
        // other non-numeric text. "1,234.50" becomes "1234.5", because trailing zeros are dropped.
        value = value.replaceAll(",","");
        double doubleValue = Double.parseDouble(value);
        return format.format(doubleValue);
    }

    /**
     * 最多保留两位小数点，带逗号
     * @param value
     * @return
     */
    public static String parseMoneyWithComma(String  value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // Grouping by three puts commas back after rounding, so "1234567.891" becomes
        // "1,234,567.89".
        String pattern = ",###.##";
        DecimalFormat format = new DecimalFormat(pattern);
        value = value.replaceAll(",","");
        double doubleValue = Double.parseDouble(value);
        return format.format(doubleValue);

    }

}
