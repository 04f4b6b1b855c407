/*
 * Carries a merchant order record: order identity and status, amounts, timestamps, refund data,
 * mailing address parts, shipment details, and merchant and terminal numbers. Apart from id, which
 * is a String, every field is typed as Object, so this class neither converts nor checks values
 * and returns whatever object was stored. Callers must test the runtime type before casting or
 * doing arithmetic. The class is Serializable and marked @Keep, so field names survive shrinking,
 * and every stored value must itself be serializable for Java serialization to succeed.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MerOrderInfo implements Serializable {

    /**
     * mailProvince, mailCity, mailDistrict, mailDetailedAddress and mailAddressee are separate
     * Objects. Nothing here joins them into one address, so display code must combine and
     * null-check each part.
     */
    private Object mailProvince;
    private Object orderType;
    private Object modifiedTime;
    /**
     * expressNo, expressCompanyName and expressStatus are untyped as well. String.valueOf on an
     * unset one yields the text "null", so check for null before showing it.
     */
    private Object expressNo;
    private Object payTime;
    private Object userNo;
    /**
     * Status fields are Objects, so equals against a String literal matches only when the stored
     * value is a String with the same text. A numeric value with the same meaning would not match.
     */
    private Object orderStatus;
    private Object refundStatus;
    /**
     * orderAmount and refundAmount have no numeric type, so summing or comparing them requires
     * conversion first. An unset amount comes back as null, not zero.
     */
    private Object orderAmount;
    /**
     * Time fields are Objects too. No parsing or time zone handling happens, so formatting depends
     * entirely on the stored value's runtime type.
     */
    private Object orderTime;
    private Object isDeleted;
    private Object mailCity;
    private Object createdTime;
    /**
     * id is the only typed field, and getId returns it as stored: null when it was never set.
     */
    private String id;
    private Object refundAmount;
    private Object mailDetailedAddress;
    private Object orderNo;
    private Object refundTime;
    private Object mailAddressee;
    private Object posNo;
    private Object expressCompanyName;
    private Object paymentNo;
    private Object mailDistrict;
    private Object expressStatus;
    private Object merchantNo;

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
