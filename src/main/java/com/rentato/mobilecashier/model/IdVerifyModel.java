/*
 * Reads the holder's mobile number and ID number from the JSON object that BeanResultModel
 * extracts from the response text; when that object is null, both fields stay null.
 */
package com.rentato.mobilecashier.model;

import org.json.JSONException;

public class IdVerifyModel extends BeanResultModel {
    private String holderIdNo;
    private String holderMobile;

    /**
     * Both keys are optional, and a present key is read with optString, so a non-string value is
     * kept in its text form.
     */
    public IdVerifyModel(String json) throws JSONException {
        super(json);
        if (getJsonObject() != null) {
            if (getJsonObject().has("holderMobile")) {
                holderMobile = getJsonObject().optString("holderMobile");
            }
            if (getJsonObject().has("holderIdNo")) {
                holderIdNo = getJsonObject().optString("holderIdNo");
            }
        }
    }

    public String getHolderIdNo() {
        return holderIdNo;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public void setHolderIdNo(String holderIdNo) {
        this.holderIdNo = holderIdNo;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }
}
