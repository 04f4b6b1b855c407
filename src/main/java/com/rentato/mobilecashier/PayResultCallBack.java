/*
 * Reports a payment's outcome; cancel receives only a message, while the other three also receive
 * a code.
 */
package com.rentato.mobilecashier;

/**
 * 支付结果回调接口
 */
public interface PayResultCallBack {
    void success(String txCode, String txMsg);//成功
    void failed(String txCode, String txMsg);//失败
    void paying(String txCode, String txMsg);//支付中
    void cancel(String txMsg);//取消
}
