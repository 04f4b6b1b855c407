/*
 * Groups a pay tool name with the bank info entries listed under it, parsed from a JSON object and
 * Serializable so it can be passed whole. The list starts empty, and the constructor appends one
 * BankInfoModel for each element of bankInfos. Without that array, the list stays empty, and
 * paytool stays null unless its key is present.
 */
package com.rentato.mobilecashier.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付工具 支付工具列表
 */
public class PayToolAndBankInfosesForCardsItems implements Serializable {
    private String paytool;
    private List<BankInfoModel> bankInfoModels = new ArrayList<BankInfoModel>();

    public PayToolAndBankInfosesForCardsItems() {
    }

    public PayToolAndBankInfosesForCardsItems(JSONObject jsonObject) {
        if (jsonObject.optJSONArray("bankInfos") != null) {
            // The array is looked up again on each pass; for three elements, indexes 0 to 2 are
            // read and appended in order.
            for (int i = 0; i < jsonObject.optJSONArray("bankInfos").length(); i++) {
                bankInfoModels.add(new BankInfoModel(jsonObject.optJSONArray("bankInfos").optJSONObject(i)));
            }
            // Reassigns the same list instance the loop just filled, so the field does not change.
            setBankInfoModels(bankInfoModels);
        }
        if (jsonObject.has("paytool")) {
            setPaytool( jsonObject.optString("paytool"));
        }
    }


    public List<BankInfoModel> getBankInfoModels() {
        return bankInfoModels;
    }

    public String getPaytool() {
        return paytool;
    }

    public void setBankInfoModels(List<BankInfoModel> bankInfoModels) {
        this.bankInfoModels = bankInfoModels;
    }

    public void setPaytool(String paytool) {
        this.paytool = paytool;
    }

}
