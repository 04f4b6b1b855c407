package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 零费率活动; isShow "02" 显示入口
 */
@Keep
public class MerchantActivityBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String isShow;
    private String url;

    public String getIsShow() {
        return isShow;
    }

    public String getUrl() {
        return url;
    }
}
