/*
 * Turns a JSON array response into a list of BankCardModel, one per element in array order. The
 * no-argument constructor and a null array both give an empty list, and a non-object element
 * throws JSONException out of the constructor.
 */
package com.rentato.mobilecashier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardListModel extends ListResutlModel {

    private List<BankCardModel> list;

    public BankCardListModel() {
        super();
        list = new ArrayList<>();
    }

    public BankCardListModel(String result) throws JSONException {
        super(result);
        list = new ArrayList<>();
        if (getJsonArray() != null) {
            int length = getJsonArray().length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = getJsonArray().getJSONObject(i);
                BankCardModel model = new BankCardModel(jsonObject);
                list.add(model);
            }
        }
    }

    public List<BankCardModel> getList() {
        return list;
    }

    public void setmList(List<BankCardModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "{" +
               "\"list\":" + list +
               '}';
    }
}
