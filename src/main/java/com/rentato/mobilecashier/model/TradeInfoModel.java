/*
 * Turns a JSON response string into a flat set of trade and cashier fields plus two lists of
 * BankCardModel entries, all read once in the constructor after the superclass has taken the
 * string. Each string field is copied only when its key is present, so an absent key leaves that
 * field null. Both lists start empty and only grow during parsing. After construction the getters
 * and setters give plain read and write access, with no further parsing or checks.
 */
package com.rentato.mobilecashier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeInfoModel extends BeanResultModel {


    /**
     * Both lists are created here, so their getters return an empty list rather than null when the
     * JSON has no matching array; only a setter can replace them, with whatever list it is given.
     */
    private List<BankCardModel> cashierPayToolInfos = new ArrayList<>();
    private List<BankCardModel> cashiercardInfos = new ArrayList<>();

    private String amount;
    private String cashierType;
    private String currency;//币种
    private String customerName;
    /**
     * The constructor never reads customerNo from JSON; it gets a value only through setCustomerNo
     * and otherwise stays null.
     */
    private String customerNo;
    private String id;
    private String productCode;
    private String token;
    private String tradeSubject;
    private String tradeType;
    private String hasPayPassword;

    private String bhhId;
    private String bhhAccessToken;


    /**
     * Relies on the superclass having parsed jsonStr and exposing the result through
     * getJsonObject; when that is null, every field keeps its default. A JSONException thrown
     * while building a card entry escapes this constructor, so the caller never receives a
     * half-filled object.
     */
    public TradeInfoModel(String jsonStr) throws JSONException {
        super(jsonStr);
        if (getJsonObject() != null) {
            // has() is checked before optString so that a missing key leaves the field null
            // instead of taking the empty string optString returns for absent keys.
            if (getJsonObject().has("amount")) {
                amount = getJsonObject().optString("amount");
            }
            if (getJsonObject().has("cashierType")) {
                cashierType = getJsonObject().optString("cashierType");
            }
            if (getJsonObject().has("currency")) {
                currency = getJsonObject().optString("currency");
            }
            if (getJsonObject().has("customerName")) {
                customerName = getJsonObject().optString("customerName");
            }
            if (getJsonObject().has("id")) {
                id = getJsonObject().optString("id");
            }
            if (getJsonObject().has("productCode")) {
                productCode = getJsonObject().optString("productCode");
            }
            if (getJsonObject().has("token")) {
                token = getJsonObject().optString("token");
            }
            if (getJsonObject().has("tradeSubject")) {
                tradeSubject = getJsonObject().optString("tradeSubject");
            }
            if (getJsonObject().has("tradeType")) {
                tradeType = getJsonObject().optString("tradeType");
            }
            if (getJsonObject().has("hasPayPassword")) {
                hasPayPassword = getJsonObject().optString("hasPayPassword");
            }

            if (getJsonObject().has("bhhId")) {
                bhhId = getJsonObject().optString("bhhId");
            }
            if (getJsonObject().has("bhhAccessToken")) {
                bhhAccessToken = getJsonObject().optString("bhhAccessToken");
            }
            // optJSONArray yields null when the key holds something other than an array, which
            // skips the loop. An element that is not an object makes getJSONObject throw, which
            // abandons the whole construction. Entries keep the array's order: for example, three
            // objects give three BankCardModel items at indices 0 to 2.
            if (getJsonObject().has("cashierPayToolInfos")) {
                JSONArray jsonArray = getJsonObject().optJSONArray("cashierPayToolInfos");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        BankCardModel bankCard = new BankCardModel(json);
                        cashierPayToolInfos.add(bankCard);
                    }
                }
            }
            // Same handling as the pay-tool array, filling the second list independently of the
            // first.
            if (getJsonObject().has("cashiercardInfos")) {
                JSONArray jsonArray = getJsonObject().optJSONArray("cashiercardInfos");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        BankCardModel bankCard = new BankCardModel(json);
                        cashiercardInfos.add(bankCard);
                    }
                }
            }
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getBhhAccessToken() {
        return bhhAccessToken;
    }

    public String getBhhId() {
        return bhhId;
    }

    /**
     * Returns the live list, so callers that add or remove entries change this model's contents.
     */
    public List<BankCardModel> getCashierPayToolInfos() {
        return cashierPayToolInfos;
    }

    public String getCashierType() {
        return cashierType;
    }

    public List<BankCardModel> getCashiercardInfos() {
        return cashiercardInfos;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getHasPayPassword() {
        return hasPayPassword;
    }

    public String getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getToken() {
        return token;
    }

    public String getTradeSubject() {
        return tradeSubject;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBhhAccessToken(String bhhAccessToken) {
        this.bhhAccessToken = bhhAccessToken;
    }

    public void setBhhId(String bhhId) {
        this.bhhId = bhhId;
    }

    /**
     * Replaces the list reference; passing null makes later getter calls return null.
     */
    public void setCashierPayToolInfos(List<BankCardModel> cashierPayToolInfos) {
        this.cashierPayToolInfos = cashierPayToolInfos;
    }

    public void setCashierType(String cashierType) {
        this.cashierType = cashierType;
    }

    public void setCashiercardInfos(List<BankCardModel> cashiercardInfos) {
        this.cashiercardInfos = cashiercardInfos;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setHasPayPassword(String hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeSubject(String tradeSubject) {
        this.tradeSubject = tradeSubject;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Includes token but leaves out both card lists, hasPayPassword, bhhId and bhhAccessToken.
        return "TradeInfoModel{" +
                "amount='" + amount + '\'' +
                ", cashierType='" + cashierType + '\'' +
                ", currency='" + currency + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerNo='" + customerNo + '\'' +
                ", id='" + id + '\'' +
                ", productCode='" + productCode + '\'' +
                ", token='" + token + '\'' +
                ", tradeSubject='" + tradeSubject + '\'' +
                ", tradeType='" + tradeType + '\'' +
                '}';
    }
}
