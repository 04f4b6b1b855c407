/*
 * Holds one record of sixteen equipment, merchant and deposit values as a plain Serializable bean.
 * It is read and written only through paired getters and setters that do no validation, so any
 * field may be null until set. @Keep exempts the class from code shrinking and renaming, so its
 * field and accessor names stay exactly as written.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UnPayinfoBean implements Serializable {

    private String modifiedTime;
    /**
     * Typed as Object, so it takes whatever value is assigned. For Java serialization of this bean
     * to succeed, that value must itself be Serializable or null.
     */
    private Object metadata;
    private String equipmentType;
    private String merchantName;
    /**
     * Held as text rather than a number, so callers must parse it before any arithmetic; an empty
     * or non-numeric value is stored unchanged.
     */
    private String equipmentDeposit;
    /**
     * Object-typed like metadata, with the same Serializable requirement on whatever is stored.
     */
    private Object depositPaymentTime;
    private String createdTime;
    private String equipmentName;
    /**
     * Stored as a String; nothing here checks that it is present or unique.
     */
    private String id;
    private String depositOrderNo;
    private String equipmentStatus;
    private String merchantPosNo;
    private String depositStatus;
    /**
     * Also Object-typed, so the same Serializable requirement applies.
     */
    private Object ksnNo;
    /**
     * Another amount kept as a String, with no parsing or range check here.
     */
    private String surrenderValue;
    private String merchantNo;

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Object getMetadata() {
        return metadata;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getEquipmentDeposit() {
        return equipmentDeposit;
    }

    public void setEquipmentDeposit(String equipmentDeposit) {
        this.equipmentDeposit = equipmentDeposit;
    }

    public Object getDepositPaymentTime() {
        return depositPaymentTime;
    }

    public void setDepositPaymentTime(Object depositPaymentTime) {
        this.depositPaymentTime = depositPaymentTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepositOrderNo() {
        return depositOrderNo;
    }

    public void setDepositOrderNo(String depositOrderNo) {
        this.depositOrderNo = depositOrderNo;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public String getMerchantPosNo() {
        return merchantPosNo;
    }

    public void setMerchantPosNo(String merchantPosNo) {
        this.merchantPosNo = merchantPosNo;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public Object getKsnNo() {
        return ksnNo;
    }

    public void setKsnNo(Object ksnNo) {
        this.ksnNo = ksnNo;
    }

    public String getSurrenderValue() {
        return surrenderValue;
    }

    public void setSurrenderValue(String surrenderValue) {
        this.surrenderValue = surrenderValue;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }
}
