/*
 * Holds the reply for a QR payment: a ResultBean with the order number and cashier values, and a
 * MerOrderInfoBean with the merchant order record. Both nested classes are plain holders with no
 * logic, and every field stays null until its setter is called. The outer class and both nested
 * classes implement Serializable, so a whole reply can be serialized as one object graph. That
 * works only while every Object-typed field holds a serializable value; otherwise Java
 * serialization throws NotSerializableException.
 */
package com.rentato.qianbaobusiness.json;

import java.io.Serializable;

/**
 * 支付二维码支付信息
 */
public class QRCardPayBean implements Serializable {

    /**
     * Result part of the reply, null until setResult is called, so callers reading cashier values
     * must check it first.
     */
    private ResultBean result;
    /**
     * Order record part, set separately from result; either one can be null while the other is
     * present.
     */
    private MerOrderInfoBean merOrderInfo;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public MerOrderInfoBean getMerOrderInfo() {
        return merOrderInfo;
    }

    public void setMerOrderInfo(MerOrderInfoBean merOrderInfo) {
        this.merOrderInfo = merOrderInfo;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer QRCardPayBean
     * instance. No serialVersionUID is declared, so the runtime derives one from the class shape,
     * and any field change alters it and stops previously serialized copies from loading.
     */
    public static class ResultBean implements Serializable {

        /**
         * Order number is kept as text, so leading zeros and long digit runs are preserved exactly
         * as received.
         */
        private String orderno;
        /**
         * cashierToken, cashierId and cashierEnv are stored exactly as given; nothing here checks
         * that they are present together or non-empty.
         */
        private String cashierToken;
        private String cashierId;
        private String cashierEnv;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getCashierToken() {
            return cashierToken;
        }

        public void setCashierToken(String cashierToken) {
            this.cashierToken = cashierToken;
        }

        public String getCashierId() {
            return cashierId;
        }

        public void setCashierId(String cashierId) {
            this.cashierId = cashierId;
        }

        public String getCashierEnv() {
            return cashierEnv;
        }

        public void setCashierEnv(String cashierEnv) {
            this.cashierEnv = cashierEnv;
        }
    }

    /**
     * Static nested holder of the order record. Only id is typed as String; every other field is
     * declared Object, so whatever is stored (text, a number, null) is kept as is. Callers must
     * check the runtime type before casting, since a cast of orderAmount to String throws
     * ClassCastException if a number was stored.
     */
    public static class MerOrderInfoBean implements Serializable {

        /**
         * The only strongly typed field; getId and setId take and return String while every other
         * accessor here uses Object.
         */
        private String id;
        private Object orderNo;
        private Object paymentNo;
        private Object merchantNo;
        private Object posNo;
        /**
         * Amount fields are untyped and no arithmetic or rounding happens in this class, so
         * conversion to a numeric type is left to callers.
         */
        private Object orderAmount;
        private Object refundAmount;
        private Object orderType;
        private Object orderStatus;
        private Object refundStatus;
        /**
         * Time fields are kept as Object with no parsing or time-zone handling here.
         */
        private Object orderTime;
        private Object isDeleted;
        private Object createdTime;
        private Object modifiedTime;
        private Object payTime;
        private Object refundTime;
        private Object expressNo;
        /**
         * Mailing fields are independent of one another; none is required and any may be null.
         */
        private Object mailAddressee;
        private Object mailProvince;
        private Object mailCity;
        private Object mailDistrict;
        private Object mailDetailedAddress;
        private Object expressStatus;
        private Object expressCompanyName;
        private Object userNo;

        /**
         * The accessors below are not in field order; each reads or replaces exactly one field,
         * with no validation or copying.
         */
        public Object getMailProvince() {
            return mailProvince;
        }

        public void setMailProvince(Object mailProvince) {
            this.mailProvince = mailProvince;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(Object modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public Object getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(Object expressNo) {
            this.expressNo = expressNo;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getUserNo() {
            return userNo;
        }

        public void setUserNo(Object userNo) {
            this.userNo = userNo;
        }

        public Object getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Object orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Object refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Object getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Object orderAmount) {
            this.orderAmount = orderAmount;
        }

        public Object getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public Object getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public Object getMailCity() {
            return mailCity;
        }

        public void setMailCity(Object mailCity) {
            this.mailCity = mailCity;
        }

        public Object getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(Object createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Unlike the neighbouring accessors, these use String, matching the declared type of id.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(Object refundAmount) {
            this.refundAmount = refundAmount;
        }

        public Object getMailDetailedAddress() {
            return mailDetailedAddress;
        }

        public void setMailDetailedAddress(Object mailDetailedAddress) {
            this.mailDetailedAddress = mailDetailedAddress;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(Object refundTime) {
            this.refundTime = refundTime;
        }

        public Object getMailAddressee() {
            return mailAddressee;
        }

        public void setMailAddressee(Object mailAddressee) {
            this.mailAddressee = mailAddressee;
        }

        public Object getPosNo() {
            return posNo;
        }

        public void setPosNo(Object posNo) {
            this.posNo = posNo;
        }

        public Object getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(Object expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public Object getPaymentNo() {
            return paymentNo;
        }

        public void setPaymentNo(Object paymentNo) {
            this.paymentNo = paymentNo;
        }

        public Object getMailDistrict() {
            return mailDistrict;
        }

        public void setMailDistrict(Object mailDistrict) {
            this.mailDistrict = mailDistrict;
        }

        public Object getExpressStatus() {
            return expressStatus;
        }

        public void setExpressStatus(Object expressStatus) {
            this.expressStatus = expressStatus;
        }

        public Object getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(Object merchantNo) {
            this.merchantNo = merchantNo;
        }
    }
}
