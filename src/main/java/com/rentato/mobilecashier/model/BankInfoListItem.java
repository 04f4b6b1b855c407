/*
 * Holds one bank entry's code, name, card type, type name, icon and background color, parsed from
 * a JSON object, plus a boolean flag that the JSON never sets. The JSON constructor copies each of
 * the six keys only when it is present and leaves absent ones null. The no-argument constructor
 * leaves every string null.
 */
package com.rentato.mobilecashier.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BankInfoListItem implements Serializable {


    public BankInfoListItem(){

    }
    /**
     * Its initializer runs before either constructor body, even though it is declared between
     * them, so flag is false on every new instance until setFlag changes it.
     */
    private boolean flag = false;
    /**
     * Calls has() on the argument, so a null JSONObject throws NullPointerException. Values go
     * through optString, so non-string values are stored as their text.
     */
    public BankInfoListItem(JSONObject jsonObject){
        if (jsonObject.has("bankCode")) {
            setBankCode(jsonObject.optString("bankCode"));
        }
        if (jsonObject.has("bankName")) {
            setBankName(jsonObject.optString("bankName"));
        }
        if (jsonObject.has("cardType")) {
            setCardType(jsonObject.optString("cardType"));
        }
        if (jsonObject.has("cardTypeName")) {
            setCardTypeName(jsonObject.optString("cardTypeName"));
        }
        if (jsonObject.has("icon")) {
            setIcon(jsonObject.optString("icon"));
        }
        if (jsonObject.has("backgroundColor")) {
            setBackgroundColor(jsonObject.optString("backgroundColor"));
        }
    }
    private String bankCode;

    private String bankName;

    private String cardType;

    private String cardTypeName;

    private String icon;

    private String backgroundColor;



    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
