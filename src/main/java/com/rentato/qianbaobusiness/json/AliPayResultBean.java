package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

/**
 * 二维码卡订单状态, "3" = 已支付
 */
@Keep
public class AliPayResultBean {
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }
}
