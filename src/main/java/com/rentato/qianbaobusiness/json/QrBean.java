/*
 * Public-field holder describing one QR code: its status, merchant numbers, fixed and encrypted
 * codes, type and two image addresses. @Keep stops code shrinking from removing or renaming it.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class QrBean implements Serializable {
    private static final long serialVersionUID = -2863274265483973165L;
    public String id;

    /**
     * 二维码状态
     */
    public String status;
    /**
     * 商户编号
     */
    public String merchantNo;
    public String posMerchantNo;
    /**
     * 二维码固定编码
     */
    public String qrCode;
    /**
     * 加密后的二维码
     */
    public String qrCodeEncry;
    /**
     * 二维码类型
     */
    public String type;
    /**
     * 图片地址
     */
    public String originalUrl = "http://img.example/public/brand/bd_logo1.png";
    /**
     * Like originalUrl, this starts with a fixed default, so it is non-null unless overwritten.
     */
    public String actualUrl = "http://img.example/public/brand/1111.png";
}
