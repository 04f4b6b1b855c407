package com.rentato.mobilecashier.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回的公共结构：status（"00000000"为成功）、message、result（对象或数组时为其JSON文本）
 */
public class ResutlModel {
    private String status;
    private String message;
    private String result;

    public ResutlModel() {
    }

    public ResutlModel(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = object.optString("status");
        message = object.optString("message");
        result = object.isNull("result") ? null : object.optString("result");
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
