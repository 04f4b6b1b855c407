package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 订单详情; failResaion 与服务端字段同名
 */
@Keep
public class CashierDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String merchantName;
    private String orderNo;
    private String orderAmt;
    private String tradeAmt;
    private String discountAmt = "0";
    private String noReturnAmt = "0";
    private String tradeDate;
    private String tradeStatus;
    private String orderType;
    private String payType;
    private String payWay;
    private String payNo;
    private String cardNo;
    private String remark;
    private String failResaion;

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public String getNoReturnAmt() {
        return noReturnAmt;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getFailResaion() {
        return failResaion;
    }
}
