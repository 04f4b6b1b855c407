/*
 * Builds a numeric code that starts with "68". It then takes the terminal, order and date digits
 * and adds each one, modulo 10, to the matching digit of a randomly chosen checkTable row. The row
 * index is appended as the last digit, so the same row can be found again. getDateCode supplies a
 * date string: the last digit of the year followed by the zero-padded day of the year, optionally
 * shifted by 500.
 */
package com.rentato.mobilecashier.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 按随机选中的校验表逐位相加取模生成编码
 */

public class OrderNoGenerator {
    /**
     * Each row holds three '|'-separated digit groups, and the length of each group sets how many
     * leading characters of terminalNo, orderNo and dateCode are used.
     */
    private static Map<Integer, String> checkTable = new HashMap<Integer, String>() {{
        put(0, "97407847|3434|859"); put(1, "68776484|6083|627");
        put(2, "56021431|2081|167"); put(3, "61055365|8348|133");
        put(4, "52515364|3541|206"); put(5, "55204377|2172|786");
        put(6, "68741515|0080|319"); put(7, "90201457|3570|543");
        put(8, "08718939|4036|545"); put(9, "64626864|3321|481");
    }};

    /**
     * Both chars must be digits or Integer.valueOf throws NumberFormatException; for example, '7'
     * and '8' give (7+8)%10 = 5.
     */
    public static int checksumDigit(char a, char b) {
        int left = Integer.valueOf(String.valueOf(a));
        int right = Integer.valueOf(String.valueOf(b));
        return (left + right) % 10;
    }

    /**
     * Each input must be at least as long as its table group or the loop throws
     * ArrayIndexOutOfBoundsException; extra characters are ignored.
     */
    public static String buildCode(String terminalNo, String orderNo, String dateCode){
        StringBuilder sb = new StringBuilder();
        sb.append("68");
        String check = "";
        Random r = new Random();
        // The row index k is 0–9, a single digit, which is why it fits as the last character of
        // the code.
        int k = r.nextInt(10);
        check = checkTable.get(k);
        String[] arr = check.split("\\|");
        char[] x = arr[0].toCharArray();
        char[] y = arr[1].toCharArray();
        char[] z = arr[2].toCharArray();
        char[] a = terminalNo.toCharArray();
        char[] b = orderNo.toCharArray();
        char[] c = dateCode.toCharArray();
        for(int i = 0; i < x.length; i++)
            sb.append(checksumDigit(a[i], x[i]));
        for(int i = 0; i < y.length; i++)
            sb.append(checksumDigit(b[i], y[i]));
        for(int i = 0; i < z.length; i++)
            sb.append(checksumDigit(c[i], z[i]));
        sb.append(k);
        return sb.toString();
    }

    public static String getDateCode(boolean magicFlag)	{
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        final String year = String.valueOf(calendar.get(Calendar.YEAR));
        StringBuilder builder = new StringBuilder();
        // For a year ending in 7 and day 45, this gives "7", then one padding zero, then "45",
        // making "7045".
        builder.append(year.substring(year.length() - 1, year.length()));
        for (int i = 0; i < 3 - String.valueOf(dayOfYear).length(); i++) {
            builder.append("0");
        }
        builder.append(dayOfYear);
        if (magicFlag) {
            int result = 0;
            try {
                // With the offset, "7045" becomes 7545; a year digit of 0 loses its leading zero,
                // so "0005" becomes 505.
                result = Integer.valueOf(builder.toString()) + 500; //需要的加上偏移量
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return String.valueOf(result);
        }
        return builder.toString();
    }
}
