/*
 * Formatting helpers for input and display text. One method regroups typed digits in an EditText
 * into a 3-4-4 spaced layout and restores the cursor. The others rewrite compact date strings,
 * mask card numbers and render money amounts with DecimalFormat patterns. Each method is static
 * and stands alone, except getMoneyFormat, which passes a BigDecimal to parseMoney.
 */
package com.telterel.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {
    /**
     * Rebuilds the text, keeping spaces only at source indexes 3 and 8 and inserting one before
     * the 4th and 9th kept character. For example, "13812345678" becomes "138 1234 5678": after
     * "1381" a space goes in before the last "1", and after "138 12345" one goes in before the
     * "5". start is used as the edited position and before as the removed-character count.
     */
    public static void addEditSpace(CharSequence source, int start, int before, EditText editText) {
        if (source == null || source.length() == 0) {
            return;
        }
        StringBuilder editable = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            if (i == 3 || i == 8 || source.charAt(i) != ' ') {
                editable.append(source.charAt(i));
                if (editable.length() == 4 || editable.length() == 9) {
                    if (editable.charAt(editable.length() - 1) != ' ') { //上一个不是空格
                        editable.insert(editable.length() - 1, ' ');
                    }
                }
            }
        }
        // Text already in this layout is left untouched, so running this again on its own output
        // changes nothing. The text is rewritten only when start lies inside the new string.
        if (!editable.toString().equals(source.toString())) {
            // The cursor goes one past the edited position. It moves one further when a space was
            // just typed there, and back one when a space or other character was deleted.
            int selEndIndex = start + 1;//表示 当前光标位置
            if (start < editable.length()) {
                if (editable.charAt(start) == ' ') {//表示刚刚编辑的，是一个空格
                    if (before == 0) {//刚刚输入一个空格
                        selEndIndex++;
                    } else {//删除一个空格
                        selEndIndex--;
                    }
                } else {//刚刚编辑的不是空格
                    if (before == 1) {//刚删除的 不是空格
                        selEndIndex--;
                    }
                }
                editText.setText(editable.toString());
                editText.setSelection(selEndIndex);
            }
        }
    }
    /**
     * 日期格式化
     */
    public static String formatDate(String date) {
        StringBuffer sbf = new StringBuffer();
        // Only an 8-character value is split, so "12345678" becomes "1234-56-78". "长期" passes
        // through, any other input yields an empty string, and null throws NullPointerException.
        if (date.length() == 8) {
            sbf.append(date.substring(0, 4));
            sbf.append("-");
            sbf.append(date.substring(4, 6));
            sbf.append("-");
            sbf.append(date.substring(6, 8));
        } else if (date.equals("长期")){
            return "长期";
        }
        return sbf.toString();
    }
    /**
     * 银行卡卡号显示替换
     */
    public static String changeBankCard(String bankCard) {
        // Keeps the first six and last four digits of a run of at least eleven digits and replaces
        // the middle with ten asterisks whatever its length, so "1234567890123456789" becomes
        // "123456**********6789".
        return bankCard.replaceAll("(\\d{6})(\\d+)(\\d{4})","$1**********$3");
    }

    /**
     * 保留小数点后两位
     * @param VALUE
     * @return
     */
    public static String getMoneyFormat(String VALUE) {
        // Throws NumberFormatException for non-numeric text. The pattern forces at least one
        // integer digit and exactly two decimals with half-even rounding, so ".5" becomes "0.50".
        BigDecimal bd2 = new BigDecimal(VALUE);
        return parseMoney("######0.00", bd2);
    }
    public static String changeTime(String value, String timeFormat) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        //需要转化时间
        SimpleDateFormat sftime = new SimpleDateFormat(timeFormat);
        // If parsing fails, this current time is what gets formatted, and no error reaches the
        // caller.
        Date date = new Date();
        try {
            date = format.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sftime.format(date);
    }
    /**
     * 日期格式转化
     *
     * @param value
     * @return
     */
    public static String changeDate(String value, String timeFormat) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        //需要转化时间
        SimpleDateFormat sftime = new SimpleDateFormat(timeFormat);
        // As in changeTime, a failed parse leaves the current date here to be formatted.
        Date date = new Date();
        try {
            date = format.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sftime.format(date);
    }

    /**
     * 金钱格式化
     *
     * @param pattern
     * @param value
     * @return
     */
    public static String parseMoney(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(value);
    }
}
