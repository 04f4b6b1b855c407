package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class DataListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String merchantName;
    private String merchantNo;
    private String orderNo;
    private String tradeStatus;
    private String tradeAmt;
    private String payType;
    private String payWay;
    private String tradeDate;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
