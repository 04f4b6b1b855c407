/*
 * Passes the result text to the parent, then parses getResult() as a JSON object only when it is
 * non-empty. Empty or null text leaves getJsonObject null, and malformed text throws
 * JSONException.
 */
package com.rentato.mobilecashier.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanResultModel extends ResutlModel{
    private JSONObject jsonObject;
    public BeanResultModel(){}
    public BeanResultModel(String result) throws JSONException {
        super(result);
        if(!TextUtils.isEmpty(getResult())&&!TextUtils.isEmpty(getResult())){
            jsonObject=new JSONObject(getResult());
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
