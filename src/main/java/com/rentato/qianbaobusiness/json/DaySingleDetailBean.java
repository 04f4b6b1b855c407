/*
 * Holds one transaction row of a daily detail listing: order and reference numbers, trade and
 * settlement dates as text, five amounts as long integers, an int type code and a card kind. Every
 * field is public and also has a getter and setter, and both paths read and write the same
 * storage. No validation or arithmetic happens here, so the amounts stay exactly as given. @Keep
 * stops code shrinking from removing or renaming the class and its members, so the field names
 * stay as declared.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class DaySingleDetailBean {
    public String orderNo;
    public String referNo;
    public String tradeDate;
    public String settleDate;
    /**
     * The five amount fields are whole numbers with no fractional part. No unit conversion is
     * applied, and no relation between the amounts is enforced anywhere in this class.
     */
    public long tradeAmt;
    public long feeAmt;
    public long settlementAmt;
    public long discountAmt;
    public long orderAmt;
    public int chkAccountType;
    public String cardKind;

    /**
     * Declared explicitly because the full constructor below removes Java's implicit no-argument
     * constructor.
     */
    public DaySingleDetailBean() {
    }

    /**
     * Copies the eleven arguments into the fields in declaration order. Swapping two of the long
     * amount arguments still compiles, so the argument order has to be checked by eye.
     */
    public DaySingleDetailBean(String orderNo, String referNo, String tradeDate, String settleDate, long tradeAmt, long feeAmt, long settlementAmt, long discountAmt, long orderAmt, int chkAccountType, String cardKind) {
        this.orderNo = orderNo;
        this.referNo = referNo;
        this.tradeDate = tradeDate;
        this.settleDate = settleDate;
        this.tradeAmt = tradeAmt;
        this.feeAmt = feeAmt;
        this.settlementAmt = settlementAmt;
        this.discountAmt = discountAmt;
        this.orderAmt = orderAmt;
        this.chkAccountType = chkAccountType;
        this.cardKind = cardKind;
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

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public long getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(long tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public long getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(long feeAmt) {
        this.feeAmt = feeAmt;
    }

    public long getSettlementAmt() {
        return settlementAmt;
    }

    public void setSettlementAmt(long settlementAmt) {
        this.settlementAmt = settlementAmt;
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

    @Override
    public String toString() {
        // Builds a debug string with String fields in single quotes and numbers bare. For example,
        // a null orderNo prints as orderNo='null', and a tradeAmt of 1500 prints as tradeAmt=1500.
        return "DaySingleDetailBean{" +
                "orderNo='" + orderNo + '\'' +
                ", referNo='" + referNo + '\'' +
                ", tradeDate='" + tradeDate + '\'' +
                ", settleDate='" + settleDate + '\'' +
                ", tradeAmt=" + tradeAmt +
                ", feeAmt=" + feeAmt +
                ", settlementAmt=" + settlementAmt +
                ", discountAmt=" + discountAmt +
                ", orderAmt=" + orderAmt +
                ", chkAccountType=" + chkAccountType +
                ", cardKind='" + cardKind + '\'' +
                '}';
    }
}
