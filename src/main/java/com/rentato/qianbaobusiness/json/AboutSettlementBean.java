/*
 * Serializable holder for a check-account date and a settlement total, both kept as strings; it is
 * the element type of AboutSettlementListBean.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 切换结算信息的bean
 *
 */
@Keep
public class AboutSettlementBean implements Serializable {
    private String chkAccountDate;
    /**
     * A string, so any arithmetic on it needs parsing first.
     */
    private String settlementAmtTotal;

    public String getChkAccountDate() {
        return chkAccountDate;
    }

    public void setChkAccountDate(String chkAccountDate) {
        this.chkAccountDate = chkAccountDate;
    }

    public String getSettlementAmtTotal() {
        return settlementAmtTotal;
    }

    public void setSettlementAmtTotal(String settlementAmtTotal) {
        this.settlementAmtTotal = settlementAmtTotal;
    }
}
