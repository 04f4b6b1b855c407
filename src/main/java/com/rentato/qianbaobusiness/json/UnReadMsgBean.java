package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

/**
 * 未读消息数
 */
@Keep
public class UnReadMsgBean {
    private String num;

    public String getNum() {
        return num;
    }
}
