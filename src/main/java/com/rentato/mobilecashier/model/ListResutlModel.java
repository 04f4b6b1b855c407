/*
 * Extends ResutlModel with a JSON array parsed from the result text. The array is built only when
 * the status is "00000000" and the result is non-empty; otherwise it stays null.
 */
package com.rentato.mobilecashier.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class ListResutlModel extends ResutlModel {

    private JSONArray jsonArray;

    public ListResutlModel() {
    }

    public ListResutlModel(String json) throws JSONException {
        super(json);
        if ("00000000".equals(getStatus())) {
            // new JSONArray throws JSONException when the result text is not an array, and that
            // exception propagates out of the constructor.
            if (!TextUtils.isEmpty(getResult()) && !TextUtils.isEmpty(getResult()))
                jsonArray = new JSONArray(getResult());
        }

    }


    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
