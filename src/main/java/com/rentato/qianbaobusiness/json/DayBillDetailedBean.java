/*
 * One settlement line item: ids, dates, type codes and five amounts held as long. Fields are
 * public and also have getters and setters, and both routes reach the same storage. It is
 * Serializable, so a whole item can be written with Java serialization.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class DayBillDetailedBean implements Serializable {

    /**
     * settlementId : 8
     * orderNo :
     * referNo : 023321031105057
     * tradeDate : 2018-04-11 12:12:08
     * settlementAmt : 10
     * chkAccountType : 1
     * cardKind :
     * feeAmt : 0
     * discountAmt : 0
     * orderAmt : 0
     * tradeAmt : 10
     * settleDate : 2018-09-05
     */

    public int settlementId;//自增序列
    /**
     * The empty default is overwritten by the constructor with whatever is passed, including null.
     */
    public String orderNo = "";//订单号
    public String referNo;//参考号
    public String tradeDate = "";//交易日期
    /**
     * The sample row has tradeAmt 10 and settlementAmt 10 with zero fee and discount; this class
     * never computes one amount from the others.
     */
    public long settlementAmt = 0;//结算金额（实际到账金额）
    public int chkAccountType = 0;//对账种类
    public String cardKind;//卡种
    public long feeAmt = 0;//手续费
    public long discountAmt = 0;//优惠金额
    public long orderAmt = 0;//订单金额
    public long tradeAmt = 0;//交易金额
    /**
     * Date only, while tradeDate in the sample also carries a time of day.
     */
    public String settleDate = "";//结算日期

    /**
     * Parameters follow field order. feeAmt, discountAmt, orderAmt and tradeAmt are four adjacent
     * longs, so a swapped argument compiles and silently misplaces an amount. The String
     * parameters orderNo, referNo and tradeDate sit together the same way.
     */
    public DayBillDetailedBean(int settlementId, String orderNo, String referNo, String tradeDate, long settlementAmt, int chkAccountType, String cardKind, long feeAmt, long discountAmt, long orderAmt, long tradeAmt, String settleDate) {
        this.settlementId = settlementId;
        this.orderNo = orderNo;
        this.referNo = referNo;
        this.tradeDate = tradeDate;
        this.settlementAmt = settlementAmt;
        this.chkAccountType = chkAccountType;
        this.cardKind = cardKind;
        this.feeAmt = feeAmt;
        this.discountAmt = discountAmt;
        this.orderAmt = orderAmt;
        this.tradeAmt = tradeAmt;
        this.settleDate = settleDate;
    }

    public int getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(int settlementId) {
        this.settlementId = settlementId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReferNo() {
        return referNo;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public long getSettlementAmt() {
        return settlementAmt;
    }

    public void setSettlementAmt(long settlementAmt) {
        this.settlementAmt = settlementAmt;
    }

    public int getChkAccountType() {
        return chkAccountType;
    }

    public void setChkAccountType(int chkAccountType) {
        this.chkAccountType = chkAccountType;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public long getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(long feeAmt) {
        this.feeAmt = feeAmt;
    }

    public long getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(long discountAmt) {
        this.discountAmt = discountAmt;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(long orderAmt) {
        this.orderAmt = orderAmt;
    }

    public long getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(long tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
