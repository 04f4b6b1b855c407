/*
 * Holds one bank card parsed from a JSON object, plus a few UI flags. The JSON constructor copies
 * each known key into its field only when the key is present, so absent keys leave the field at
 * its default: null for most, "" for amountSingle. The nested bankInfo object becomes a
 * BankInfoModel, and the two arrays become item lists built in array order. Fields the JSON never
 * fills, such as instalmentsSwitch and the selection flags, change only through their setters.
 */
package com.rentato.mobilecashier.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements Serializable, so an instance can be written whole only when every field value,
 * including the nested model and the list items, is itself serializable.
 */
public class BankCardModel implements Serializable {

    /**
     * Starts as the empty string rather than null, so a card whose JSON lacks amountSingle still
     * returns "" from getAmountSingle.
     */
    private String amountSingle = "";
    private String cardNo;
    private String cardId;
    private String cardType;
    private String bankCode;
    private String bankName;
    private String typeName;
    private String icon;
    private String backgroundColor;
    private String isGray;
    private String amountDay;
    private String cardTypeName;
    private String payTool;
    private String availableLimit;
    private String rightaddedText;
    private String bottomaddedText;
    private String forgetShow;
    /**
     * Stays null unless the JSON held bankInfo as an object, so callers reading it must handle
     * null.
     */
    private BankInfoModel bankInfoModel;
    private String pageRouting;
    /**
     * Both lists are created by each constructor, so they are non-null unless a setter later
     * passes null.
     */
    private List<CardAndBankInfosItem> cardAndBankInfos;
    private List<PayToolAndBankInfosesForCardsItems> payToolAndBankInfosesForCardsItems;

    public String getIsGray() {
        return isGray;
    }

    public void setIsGray(String isGray) {
        this.isGray = isGray;
    }

    /**
     * Not read by the JSON constructor; it is null until setInstalmentsSwitch is called.
     */
    private String instalmentsSwitch;



    /**
     * isCheck, logoUrl and select are local state with defaults false, "" and false; the JSON
     * constructor never sets them.
     */
    private boolean isCheck = false;
    private String logoUrl="";
    private boolean select = false;

    /**
     * Gives an empty card: empty item lists, amountSingle and logoUrl as "", and every other
     * string null.
     */
    public BankCardModel() {
        cardAndBankInfos = new ArrayList<>();
        payToolAndBankInfosesForCardsItems = new ArrayList<>();
    }

    /**
     * Reads each key with has() first, then optString, which returns the value's text form, so a
     * JSON number 5000 for amountSingle is stored as "5000".
     */
    public BankCardModel(JSONObject jsonObject) {
        cardAndBankInfos = new ArrayList<>();
        payToolAndBankInfosesForCardsItems = new ArrayList<>();

        // For {"cardNo":"6222","bankName":"X"}, only cardNo and bankName are set; amountSingle
        // keeps "" and cardId, payTool and the rest stay null.
        if (jsonObject.has("amountSingle")) {
            setAmountSingle(jsonObject.optString("amountSingle"));
        }
        if (jsonObject.has("cardNo")) {
            setCardNo(jsonObject.optString("cardNo"));
        }
        if (jsonObject.has("cardId")) {
            setCardId(jsonObject.optString("cardId"));
        }
        if (jsonObject.has("cardType")) {
            setCardType(jsonObject.optString("cardType"));
        }
        if (jsonObject.has("bankCode")) {
            setBankCode(jsonObject.optString("bankCode"));
        }
        if (jsonObject.has("bankName")) {
            setBankName(jsonObject.optString("bankName"));
        }
        if (jsonObject.has("typeName")) {
            setTypeName(jsonObject.optString("typeName"));
        }
        if (jsonObject.has("icon")) {
            setIcon(jsonObject.optString("icon"));
        }

        if (jsonObject.has("availableLimit")) {
            setAvailableLimit(jsonObject.optString("availableLimit"));
        }
        if (jsonObject.has("payTool")) {
            setPayTool(jsonObject.optString("payTool"));
        }
        if (jsonObject.has("rightaddedText")) {
            setRightaddedText(jsonObject.optString("rightaddedText"));
        }
        if (jsonObject.has("bottomaddedText")) {
            setBottomaddedText(jsonObject.optString("bottomaddedText"));
        }

        if (jsonObject.has("forgetShow")) {
            setForgetShow(jsonObject.optString("forgetShow"));
        }
        // bankInfo is read only when it holds a JSON object.
        if (jsonObject.optJSONObject("bankInfo") != null) {
            setBankInfoModel(new BankInfoModel(jsonObject.optJSONObject("bankInfo")));
        }
        if (jsonObject.has("cardTypeName")) {
            setCardTypeName(jsonObject.optString("cardTypeName"));
        }
        if (jsonObject.has("amountDay")) {
            setAmountDay(jsonObject.optString("amountDay"));
        }
        if (jsonObject.has("backgroundColor")) {
            setBackgroundColor(jsonObject.optString("backgroundColor"));
        }
        // isGray is stored as the raw string; no conversion to boolean happens here.
        if (jsonObject.has("isGray")) {
            setIsGray(jsonObject.optString("isGray"));
        }
        if (jsonObject.has("pageRouting")) {
            setPageRouting(jsonObject.optString("pageRouting"));
        }
        // cardAndBankInfos is read only when it holds an array. Items append to the list created
        // above, in array order.
        if (jsonObject.optJSONArray("cardAndBankInfos") != null) {
            // The array is looked up again on every pass. optJSONObject(i) yields null for an
            // element that is not an object, and that null goes to the item constructor unchanged.
            for(int i = 0; i<jsonObject.optJSONArray("cardAndBankInfos").length();i++){
                cardAndBankInfos.add(new CardAndBankInfosItem(jsonObject.optJSONArray("cardAndBankInfos").optJSONObject(i)));
            }
            // Reassigns the same list that was filled above, so the field holds that list either
            // way.
            setCardAndBankInfos(cardAndBankInfos);
        }
        // Follows the same pattern as cardAndBankInfos, but the JSON key
        // payToolAndBankInfosesForCards differs from the field name. A missing or non-array value
        // leaves the list empty.
        if (jsonObject.optJSONArray("payToolAndBankInfosesForCards") != null) {
            for(int i = 0; i<jsonObject.optJSONArray("payToolAndBankInfosesForCards").length();i++){
                payToolAndBankInfosesForCardsItems.add(new PayToolAndBankInfosesForCardsItems(jsonObject.optJSONArray("payToolAndBankInfosesForCards").optJSONObject(i)));
            }
            setPayToolAndBankInfosesForCardsItems(payToolAndBankInfosesForCardsItems);
        }
    }

    public String getInstalmentsSwitch() {
        return instalmentsSwitch;
    }

    public void setInstalmentsSwitch(String instalmentsSwitch) {
        this.instalmentsSwitch = instalmentsSwitch;
    }

    public String getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(String amountDay) {
        this.amountDay = amountDay;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getPayTool() {
        return payTool;
    }

    public void setPayTool(String payTool) {
        this.payTool = payTool;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(String availableLimit) {
        this.availableLimit = availableLimit;
    }

    public String getRightaddedText() {
        return rightaddedText;
    }

    public void setRightaddedText(String rightaddedText) {
        this.rightaddedText = rightaddedText;
    }

    public String getBottomaddedText() {
        return bottomaddedText;
    }

    public void setBottomaddedText(String bottomaddedText) {
        this.bottomaddedText = bottomaddedText;
    }

    public String getAmountSingle() {
        return amountSingle;
    }

    public void setAmountSingle(String amountSingle) {
        this.amountSingle = amountSingle;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getForgetShow() {
        return forgetShow;
    }

    public void setForgetShow(String forgetShow) {
        this.forgetShow = forgetShow;
    }

    public BankInfoModel getBankInfoModel() {
        return bankInfoModel;
    }

    public void setBankInfoModel(BankInfoModel bankInfoModel) {
        this.bankInfoModel = bankInfoModel;
    }

    public String getPageRouting() {
        return pageRouting;
    }

    public void setPageRouting(String pageRouting) {
        this.pageRouting = pageRouting;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this card.
     */
    public List<CardAndBankInfosItem> getCardAndBankInfos() {
        return cardAndBankInfos;
    }

    /**
     * Replaces the list reference outright; passing null makes the getter return null.
     */
    public void setCardAndBankInfos(List<CardAndBankInfosItem> cardAndBankInfos) {
        this.cardAndBankInfos = cardAndBankInfos;
    }

    public List<PayToolAndBankInfosesForCardsItems> getPayToolAndBankInfosesForCardsItems() {
        return payToolAndBankInfosesForCardsItems;
    }

    public void setPayToolAndBankInfosesForCardsItems(List<PayToolAndBankInfosesForCardsItems> payToolAndBankInfosesForCardsItems) {
        this.payToolAndBankInfosesForCardsItems = payToolAndBankInfosesForCardsItems;
    }
}
