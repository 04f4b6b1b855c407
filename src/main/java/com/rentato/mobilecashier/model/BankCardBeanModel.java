/*
 * Wraps a single bank card. After the parent parses the result text, a BankCardModel is built from
 * the parsed JSON object, and getModel stays null when no object was parsed.
 */
package com.rentato.mobilecashier.model;

import java.io.Serializable;

import org.json.JSONException;

public class BankCardBeanModel extends BeanResultModel implements Serializable {

    private BankCardModel model;
    public BankCardBeanModel(String result) throws JSONException {
        super(result);
        if(getJsonObject()!=null){
            model = new BankCardModel(getJsonObject());
        }
    }

    public BankCardModel getModel() {
        return model;
    }

    public void setModel(BankCardModel model) {
        this.model = model;
    }
}
