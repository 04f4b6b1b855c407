/*
 * Carries a single boolean flag, read via isIssigned, which defaults to false when never set.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class WechatAppExistsBean {

    private boolean issigned;

    public boolean isIssigned() {
        return issigned;
    }

    public void setIssigned(boolean issigned) {
        this.issigned = issigned;
    }
}
