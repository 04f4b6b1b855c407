/*
 * Carries one settlement record: two dates, a merchant code and a settlement total, all stored as
 * strings.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class BalanceAmount2Bean {
    private String settleDate;
    private String chkAccountDate;
    private String merchantCode;
    /**
     * Kept as a string, unlike the long amounts in DayBillClassificationBean, so it needs parsing
     * before any arithmetic.
     */
    private String settlementAmtTotal;

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getChkAccountDate() {
        return chkAccountDate;
    }

    public void setChkAccountDate(String chkAccountDate) {
        this.chkAccountDate = chkAccountDate;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getSettlementAmtTotal() {
        return settlementAmtTotal;
    }

    public void setSettlementAmtTotal(String settlementAmtTotal) {
        this.settlementAmtTotal = settlementAmtTotal;
    }


}
