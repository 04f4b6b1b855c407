/*
 * Carries one row of a day's bill summary: the channel type, the settlement total, the transaction
 * count, the bill date and the settle date. DataBillOldActivity reads the type to decide whether a
 * row fills the header (type 0) or the per-channel list, and it builds zero-valued placeholders
 * through the constructor. @Keep keeps the class and its members from being removed or renamed by
 * code shrinking.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.support.annotation.Keep;

@Keep
public class DayBillClassificationBean {


    /**
     * The activity calls this with (type, 0, 0, "", "") to fill a channel the server did not
     * return.
     */
    public DayBillClassificationBean(int chkAccountType, long settlementAmtTotal, int accountNum, String chkAccountDate, String settleDate) {
        this.chkAccountType = chkAccountType;
        this.settlementAmtTotal = settlementAmtTotal;
        this.accountNum = accountNum;
        this.chkAccountDate = chkAccountDate;
        this.settleDate = settleDate;
    }

    /**
     * 对账类型   0全部1刷卡 2支付宝3微信 4钱包生活买单
     */
    public int chkAccountType = 0;
    /**
     * 结算金额
     */
    public long settlementAmtTotal = 0;
    /**
     * 笔数
     */
    public int accountNum = 0;
    /**
     * 账单日
     */
    public String chkAccountDate = "";
    /**
     * 结算日
     */
    public String settleDate = "";

    public int getChkAccountType() {
        return chkAccountType;
    }

    public void setChkAccountType(int chkAccountType) {
        this.chkAccountType = chkAccountType;
    }

    public long getSettlementAmtTotal() {
        return settlementAmtTotal;
    }

    public void setSettlementAmtTotal(long settlementAmtTotal) {
        this.settlementAmtTotal = settlementAmtTotal;
    }

    public int getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(int accountNum) {
        this.accountNum = accountNum;
    }

    public String getChkAccountDate() {
        return chkAccountDate;
    }

    public void setChkAccountDate(String chkAccountDate) {
        this.chkAccountDate = chkAccountDate;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    /**
     * Lists all five fields, with the two date strings in single quotes.
     */
    @Override
    public String toString() {
        return "DayBillClassificationBean{" +
                "chkAccountType=" + chkAccountType +
                ", settlementAmtTotal=" + settlementAmtTotal +
                ", accountNum=" + accountNum +
                ", chkAccountDate='" + chkAccountDate + '\'' +
                ", settleDate='" + settleDate + '\'' +
                '}';
    }
}
