package com.telterel.config;

import com.telterel.utils.DESedeEncrypt;
import com.telterel.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    /***版本更新配置classcode***/
    public static final String ANDROIDVERSION = "ANDROID_MERCHANT_VERSION";
    public static final String BUSINESS_OUTSIDE_PARAM = "BUSINESS_OUTSIDE_PARAM";
    public static final String QRCODE_ACCOUNT = "QRCODE_ACCOUNT";

    private static final String DES_KEY = "YOUR_DESEDE_KEY";

    /**
     * Wraps the parameters as {"context": DESede(JSON of params)}. If encryption fails, context is
     * sent empty.
     */
    public static Map<String, String> encryptMap(Map<String, String> params) {
        String context = "";
        try {
            context = DESedeEncrypt.encrypt(DES_KEY, JsonUtil.toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("context", context);
        return map;
    }
}
