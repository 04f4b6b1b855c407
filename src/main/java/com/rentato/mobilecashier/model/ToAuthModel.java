/*
 * Parses a JSON response into the card holder's real name, id type and id number, plus a masked
 * name and id number for display. The constructor passes the text to BeanResultModel and copies
 * each key present in getJsonObject() straight into its field. Missing keys, or a null JSON
 * object, leave fields null. This class does not implement Parcelable.
 */
package com.rentato.mobilecashier.model;

import org.json.JSONException;

/**
 * 持卡人姓名和证件信息
 */

public class ToAuthModel extends BeanResultModel {

    //保存真实的姓名和证件
    private String holderName;
    private String holderIdType;
    private String holderIdNo;

    //保存掩码用于用户看
    private String holderNameForPage;
    /**
     * The two display fields have getters but no setters, so nothing but the constructor assigns
     * them.
     */
    private String holderIdNoForPage;

    public String getHolderIdNo() {
        return holderIdNo;
    }

    public String getHolderIdNoForPage() {
        return holderIdNoForPage;
    }

    public String getHolderIdType() {
        return holderIdType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getHolderNameForPage() {
        return holderNameForPage;
    }

    public void setHolderIdNo(String holderIdNo) {
        this.holderIdNo = holderIdNo;
    }

    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }


    public ToAuthModel(String jsonStr) throws JSONException {
        super(jsonStr);

        // optString returns a non-string value as text. Any JSONException comes only from the
        // super call.
        if (null != getJsonObject()) {
            if (getJsonObject().has("holderName")) {
                holderName = getJsonObject().optString("holderName");
            }
            if (getJsonObject().has("holderIdType")) {
                holderIdType = getJsonObject().optString("holderIdType");
            }
            if (getJsonObject().has("holderIdNo")) {
                holderIdNo = getJsonObject().optString("holderIdNo");
            }

            if (getJsonObject().has("holderNameForPage")) {
                holderNameForPage = getJsonObject().optString("holderNameForPage");
            }
            if (getJsonObject().has("holderIdNoForPage")) {
                holderIdNoForPage = getJsonObject().optString("holderIdNoForPage");
            }
        }
    }

}
