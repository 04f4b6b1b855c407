/*
 * Plain mutable holder for one card's display values plus two boolean flags. It has no parsing or
 * Parcel support, so every value arrives through a setter. Strings start null and both flags start
 * false.
 */
package com.rentato.mobilecashier.model;

public class CacheCardBean {
    private String backColor;
    private String bankCode;
    private String bankName;
    private String cardId;
    private String cardNo;
    private String cardType;
    private String cardCvv;
    private String iconPath;
    private String qrCode;
    /**
     * The accessors are named isBalance() and setBalance(), which follows the JavaBean boolean
     * pattern, so bean-style lookups see a property named balance; isChecked works the same way.
     */
    private boolean isBalance;
    private boolean isChecked;

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isBalance() {
        return isBalance;
    }

    public void setBalance(boolean balance) {
        isBalance = balance;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
