/*
 * Public-field holder for a QR code count and an image address; actualUrl starts empty rather than
 * null, unless it is reassigned.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaveQrcodeBean implements Serializable{
    private static final long serialVersionUID = -1692067464586743101L;
    //二维码数量
    public String count;
    public String actualUrl = "";
}
