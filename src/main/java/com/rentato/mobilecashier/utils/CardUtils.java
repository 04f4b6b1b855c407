/*
 * Display helpers: a label for a card type code and the last four digits of a card number.
 */
package com.rentato.mobilecashier.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CardUtils {
    public static String getCardTypeName(String type) {
        Map m = new HashMap<String, String>();
        m.put("CC", "信用卡");
        m.put("DC", "储蓄卡");
        m.put("SC", "借贷混合卡");
        // Codes other than CC, DC and SC, including null, give "".
        if (!TextUtils.isEmpty((CharSequence) m.get(type))) {
            return (String) m.get(type);
        }
        return "";
    }
    /**
     * 获取卡号的后四位
     */
    public static String getLastFourDigits(String cardNo) {
        // Example: "1234567890" gives "7890"; four or fewer characters, null or empty gives "".
        return !TextUtils.isEmpty(cardNo) && cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : "";
    }
}
