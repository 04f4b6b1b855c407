/*
 * Holds one equipment deposit record: the merchant and device it belongs to, the deposit order and
 * its status, and timestamps. It is a flat holder with private fields behind plain getters and
 * setters, with no logic and no checks. @Keep stops code shrinking from removing or renaming it.
 * UnPayBean declares exactly the same fields with the same types.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
@Keep
public class ReturnPayListBean implements Serializable {

    /**
     * Creation and modification times are stored as strings; no parsing or ordering is done here.
     */
    private String modifiedTime;
    private String depositOrderNo;
    /**
     * Fields typed Object keep whatever value is assigned, including null, so readers must check
     * the runtime type before casting.
     */
    private Object metadata;
    private Object lastOperationName;
    private Object lastOperationNo;
    private String equipmentType;
    private String merchantName;
    private String equipmentStatus;
    /**
     * Deposit and surrender amounts are text, so no rounding happens here; callers parse them
     * before any arithmetic or comparison.
     */
    private String equipmentDeposit;
    private String merchantPosNo;
    private String depositStatus;
    /**
     * Unlike createdTime and modifiedTime, this time is typed Object, so its runtime type can
     * differ from the other timestamps.
     */
    private Object depositPaymentTime;
    private Object tranrecordId;
    private String createdTime;
    private String equipmentName;
    private String id;
    /**
     * Typed Object like the other optional identifiers, and null when never set.
     */
    private Object ksnNo;
    private String surrenderValue;
    /**
     * Merchant number as text; compare it with equals rather than ==, since two equal numbers can
     * be distinct String objects.
     */
    private String merchantNo;

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getDepositOrderNo() {
        return depositOrderNo;
    }

    public void setDepositOrderNo(String depositOrderNo) {
        this.depositOrderNo = depositOrderNo;
    }

    public Object getMetadata() {
        return metadata;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    public Object getLastOperationName() {
        return lastOperationName;
    }

    public void setLastOperationName(Object lastOperationName) {
        this.lastOperationName = lastOperationName;
    }

    public Object getLastOperationNo() {
        return lastOperationNo;
    }

    public void setLastOperationNo(Object lastOperationNo) {
        this.lastOperationNo = lastOperationNo;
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

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public String getEquipmentDeposit() {
        return equipmentDeposit;
    }

    public void setEquipmentDeposit(String equipmentDeposit) {
        this.equipmentDeposit = equipmentDeposit;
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

    public Object getDepositPaymentTime() {
        return depositPaymentTime;
    }

    public void setDepositPaymentTime(Object depositPaymentTime) {
        this.depositPaymentTime = depositPaymentTime;
    }

    public Object getTranrecordId() {
        return tranrecordId;
    }

    public void setTranrecordId(Object tranrecordId) {
        this.tranrecordId = tranrecordId;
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
