package com.telterel.config;

import android.net.Uri;

/**
 * Server addresses. setEnviroment must run before the first request; 3 is production, any other
 * value a development environment. The JVM property qb.api.host, when set, replaces the host of
 * every address, e.g. "http://127.0.0.1:8866" gives "http://127.0.0.1:8866/api/".
 */
public class Api {
    public static boolean isDevelop;

    public static String sServerApiUrl;
    public static String sBossApiUrl;
    public static String sUploadApiUrl;
    public static String sContractApiUrl;
    public static String sUpdateUrl;
    public static String sLoanApiUrl;
    public static String depositH5Url;
    public static String balanceRuleUrl;
    public static String balanceWayUrl;
    private static String sH5Url;

    public static void setEnviroment(int env) {
        isDevelop = env != 3;
        String host = System.getProperty("qb.api.host",
                isDevelop ? "https://api-dev.example.invalid" : "https://api.example.invalid");
        sServerApiUrl = host + "/api/";
        sBossApiUrl = host + "/boss/";
        sUploadApiUrl = host + "/upload/";
        sContractApiUrl = host + "/contract/";
        sUpdateUrl = host + "/files/app.apk";
        sH5Url = host + "/h5/";
        sLoanApiUrl = sH5Url + "loan";
        depositH5Url = sH5Url + "deposit";
        balanceRuleUrl = sH5Url + "balanceRule";
        balanceWayUrl = sH5Url + "balanceWay";
    }

    /**
     * 经营分析H5地址，门店号与门店名均以逗号分隔
     */
    public static String getBussinessUrl(String type, String merchantNos, String merchantNames) {
        return sH5Url + "business?type=" + Uri.encode(type) + "&merchantNos=" + Uri.encode(merchantNos)
                + "&merchantNames=" + Uri.encode(merchantNames);
    }
}
