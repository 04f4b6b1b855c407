/*
 * One per-type summary row of a day's reconciliation: type code, summed amount, order count and
 * two dates. The amount and count are numeric (long and int) rather than strings, so they can be
 * added directly.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class DayBillClassificationBean {


    /**
     * chkAccountType : 1
     * settlementAmtTotal : 101
     * accountNum : 1
     * chkAccountDate : 2018-04-08
     */

    public int chkAccountType = 0;//对账种类
    /**
     * A long, so totals past the int range still fit.
     */
    public long settlementAmtTotal = 0;//分类总金额
    public int accountNum = 0;//种类订单数
    public String chkAccountDate = "";//对账日
    public String settleDate = "";//结算日

    /**
     * The only constructor sets every field, overwriting the initializer defaults. The two String
     * parameters, check-account date then settle date, sit side by side, so swapped arguments
     * still compile.
     */
    public DayBillClassificationBean(int chkAccountType, long settlementAmtTotal, int accountNum, String chkAccountDate, String settleDate) {
        this.chkAccountType = chkAccountType;
        this.settlementAmtTotal = settlementAmtTotal;
        this.accountNum = accountNum;
        this.chkAccountDate = chkAccountDate;
        this.settleDate = settleDate;
    }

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
     * Strings are wrapped in single quotes, so an empty date prints as '' and a null one as
     * 'null'.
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
