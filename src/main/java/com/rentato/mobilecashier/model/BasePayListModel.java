/*
 * Parses response text as a JSON array into a public field; bad text throws JSONException, and the
 * no-argument constructor leaves the field null.
 */
package com.rentato.mobilecashier.model;

import org.json.JSONArray;
import org.json.JSONException;

public class BasePayListModel {
    public JSONArray jsonArray;
    public BasePayListModel(){}
    public BasePayListModel(String result) throws JSONException {
        jsonArray=new JSONArray(result);
    }
    public JSONArray getJsonArray(){
        return jsonArray;
    }
}
