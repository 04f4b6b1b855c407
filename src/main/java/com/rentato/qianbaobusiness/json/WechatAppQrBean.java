package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class WechatAppQrBean {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
