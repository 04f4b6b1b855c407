/*
 * Holds one card type, its display name and the list of bank entries under it, all read from a
 * JSON object. The class implements Serializable so it can travel through Java serialization. Bank
 * entries are built one per element of the bankInfoList array.
 */
package com.rentato.mobilecashier.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CardAndBankInfosItem implements Serializable {

    private String cardType;
    private String cardTypeName;
    /**
     * Starts as an empty list, so a default-constructed item returns an empty list, not null.
     */
    private List<BankInfoListItem> bankInfoListItems = new ArrayList<>();

    public CardAndBankInfosItem() {
        super();
    }

    /**
     * Absent cardType or cardTypeName keys leave those fields null. A missing or non-array
     * bankInfoList leaves the list empty.
     */
    public CardAndBankInfosItem(JSONObject object) {
        if (object.has("cardType")) {
            this.setCardType(object.optString("cardType"));
        }
        if (object.has("cardTypeName")) {
            this.setCardTypeName(object.optString("cardTypeName"));
        }
        // bankInfoList is read only when it holds a JSON array. Entries are appended to the
        // existing list, and the setter then stores that same list.
        if (object.optJSONArray("bankInfoList") != null) {
            // One entry is added per array element; an array of three objects yields three
            // entries. optJSONObject(i) returns null for an element that is not an object, and
            // that null is still handed to the BankInfoListItem constructor.
            for (int i = 0; i < object.optJSONArray("bankInfoList").length(); i++) {
                bankInfoListItems.add(new BankInfoListItem(object.optJSONArray("bankInfoList").optJSONObject(i)));
            }
            this.setBankInfoListItems(bankInfoListItems);
        }
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this item.
     */
    public List<BankInfoListItem> getBankInfoListItems() {
        return bankInfoListItems;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setBankInfoListItems(List<BankInfoListItem> bankInfoListItems) {
        this.bankInfoListItems = bankInfoListItems;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }
}
