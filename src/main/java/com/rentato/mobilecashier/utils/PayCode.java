/*
 * Payment status codes held as four-digit strings with leading zeros, so they compare as text; the
 * comment block below lists their meanings.
 */
package com.rentato.mobilecashier.utils;

public class PayCode {

    

//    0001 : 网络问题
//    0012 : 支付宝支付失败
//    0008 : 微信支付结束 并且成功
//    0011 : 微信支付结束 并且失败
//    0009 : 支付宝支付结束 并且成功
//    0010 : 白花花支付结束 并且成功
//    0013 : 白花花支付结束 并且失败
//    0004 : 微信支付中
//    0005 : 支付宝支付中
//    0006 : 白花花支付中
//    0007 : 未开始支付
    //0015 : 支付中回退
    //0016 : 储蓄卡支付成功
    //0017 : 储蓄卡支付失败
    //0018 : 储蓄卡支付中
    public static final String NETERROR = "0001";

    /**
     * Codes are grouped by payment channel into success, failure and in-progress, so the values
     * here are not in numeric order.
     */
    public static final String AILPAY_ERROR = "0012";
    public static final String WEIXIN_SUCCESS = "0008";
    public static final String WEIXIN_ERROR = "0011";
    public static final String BHH_SUCCESS = "0010";
    public static final String BHH_ERROR = "0013";

    /**
     * In-progress codes; together with PAY_NULL they describe payments that have not ended.
     */
    public static final String WEIXIN_ING = "0004";
    public static final String AILPAY_ING = "0005";
    public static final String AILPAY_SUCCESS = "0009";
    public static final String BHH_ING = "0006";

    public static final String PAY_NULL = "0007";

    public static final String PAY_OUT = "0015";

    public static final String BANK_SUCCESS = "0016";

    public static final String BANK_ERROR = "0017";
    
    public static final String BANK_ING = "0018";
    
    public static final String SMS_CODE_ERROR = "0019";
}
