/*
 * Parses a password payment response on top of BeanResultModel. leftNum, returnInfo and
 * tradeStatus come from the top level, and a nested submitForm object supplies the submit URL and
 * the form inputs, which become an ExternalPayModel. When BeanResultModel yields no object, every
 * field stays null. charset and submitMethod are never read from the JSON here and hold values
 * only after their setters are called.
 */
package com.rentato.mobilecashier.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPayModel extends BeanResultModel {


    private String charset;
    private ExternalPayModel externalPayModel;
    private String leftNum;
    private String returnInfo;
    private String submitMethod;
    private String submitUrl;
    private String tradeStatus;

    public PasswordPayModel(String json) throws JSONException {
        super(json);
        if (getJsonObject() != null) {
            if (getJsonObject().has("leftNum")) {
                leftNum = getJsonObject().optString("leftNum");
            }
            if (getJsonObject().has("returnInfo")) {
                returnInfo = getJsonObject().optString("returnInfo");
            }
            if (getJsonObject().has("tradeStatus")) {
                tradeStatus = getJsonObject().optString("tradeStatus");
            }

            // submitForm is used only when it is a JSON object; a missing key or a value of
            // another type skips both the form inputs and the URL.
            if (getJsonObject().optJSONObject("submitForm") != null) {
                JSONObject jsonObject = getJsonObject().optJSONObject("submitForm");
                // Only the key's presence is tested here. The object is then handed to
                // ExternalPayModel, which copies just the keys it knows.
                if (jsonObject.has("formInputs")) {
                    JSONObject formInputObj = jsonObject.optJSONObject("formInputs");
                    externalPayModel = new ExternalPayModel(formInputObj);

                }
                if (jsonObject.has("submitUrl")) {
                    submitUrl = jsonObject.optString("submitUrl");
                }
            }


        }
    }

    /**
     * Returns null unless setCharset was called, since the constructor never assigns this field.
     */
    public String getCharset() {
        return charset;
    }

    public ExternalPayModel getExternalPayModel() {
        return externalPayModel;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public String getSubmitMethod() {
        return submitMethod;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setExternalPayModel(ExternalPayModel externalPayModel) {
        this.externalPayModel = externalPayModel;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setSubmitMethod(String submitMethod) {
        this.submitMethod = submitMethod;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }


}
