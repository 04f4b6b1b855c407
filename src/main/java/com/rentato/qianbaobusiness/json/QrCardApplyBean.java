/*
 * Carries a QR code count and an image address, both as text. The only constructor requires both
 * values, so the class has no no-argument constructor.
 */
package com.rentato.qianbaobusiness.json;

import java.io.Serializable;

public class QrCardApplyBean implements Serializable{
    private String count;
    private String actualUrl;

    public QrCardApplyBean(String count, String actualUrl) {
        this.count = count;
        this.actualUrl = actualUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getActualUrl() {
        return actualUrl;
    }

    public void setActualUrl(String actualUrl) {
        this.actualUrl = actualUrl;
    }
}
