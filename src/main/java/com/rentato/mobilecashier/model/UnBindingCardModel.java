/*
 * Parses a card-binding response into member and identity fields, a password flag, one bank card
 * and a card list, and carries the result across Android components as a Parcelable. The String
 * constructor reads scalars from the superclass's getJsonObject() only when their keys are
 * present. It builds a BankVo from the bankVo object and a BankVoList from the bankVoList array,
 * and BankVoList drops entries that lack bankCode or have bankCode "BHH". Each class's
 * writeToParcel and Parcel constructor share one fixed field order that both must keep.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnBindingCardModel extends BeanResultModel implements Parcelable {

    private String memberId;
    private String memberName;
    private String maskName;
    private String holderIdType;
    private String holderIdNo;
    private String maskIdNo;
    private String holderMobile;
    private String maskMobile;
    private String outTradeNo;
    private String token;
    /**
     * Kept as the raw string from the response; it is never turned into a boolean.
     */
    private String setPasswordFlag;

    /**
     * Both stay null unless the response carried the matching key with an object or array value,
     * or a setter was called.
     */
    private BankVo bankVo;
    private BankVoList bankVoList;



    /**
     * Reads values in exactly the order writeToParcel writes them: eleven strings, then the single
     * card, then the card list. Parcel entries have no names, so any mismatch shifts every later
     * field.
     */
    protected UnBindingCardModel(Parcel in) {
        memberId = in.readString();
        memberName = in.readString();
        maskName = in.readString();
        holderIdType = in.readString();
        holderIdNo = in.readString();
        maskIdNo = in.readString();
        holderMobile = in.readString();
        maskMobile = in.readString();
        outTradeNo = in.readString();
        token = in.readString();
        setPasswordFlag = in.readString();
        // Each nested value was written with its class name, so readParcelable picks the right
        // CREATOR and returns null where null was written.
        bankVo = in.readParcelable(BankVo.class.getClassLoader());
        bankVoList = in.readParcelable(BankVoList.class.getClassLoader());
    }

    /**
     * Fields whose keys are missing stay null, because of the has() checks. A JSONException from
     * the card list propagates to the caller.
     */
    public UnBindingCardModel(String response) throws JSONException {
        super(response);
        if (getJsonObject() != null) {
            JSONObject dataObj = getJsonObject();
            // optString would give an empty string for a missing key; the has() guard keeps such
            // fields null instead.
            if (dataObj.has("memberId")) {
                setMemberId(dataObj.optString("memberId"));
            }
            if (dataObj.has("memberName")) {
                setMemberName(dataObj.optString("memberName"));
            }

            if (dataObj.has("maskName")) {
                setMaskName(dataObj.optString("maskName"));
            }
            if (dataObj.has("holderIdType")) {
                setHolderIdType(dataObj.optString("holderIdType"));
            }
            if (dataObj.has("holderIdNo")) {
                setHolderIdNo(dataObj.optString("holderIdNo"));
            }
            if (dataObj.has("maskIdNo")) {
                setMaskIdNo(dataObj.optString("maskIdNo"));
            }
            if (dataObj.has("holderMobile")) {
                setHolderMobile(dataObj.optString("holderMobile"));
            }
            if (dataObj.has("maskMobile")) {
                setMaskMobile(dataObj.optString("maskMobile"));
            }
            if (dataObj.has("outTradeNo")) {
                setOutTradeNo(dataObj.optString("outTradeNo"));
            }
            if (dataObj.has("token")) {
                setToken(dataObj.optString("token"));
            }

            if (dataObj.has("setPasswordFlag")) {
                setSetPasswordFlag(dataObj.optString("setPasswordFlag"));
            }

            // optJSONObject returns null for a missing key or a non-object value, so bankVo is
            // only built from a real JSON object.
            if (dataObj.optJSONObject("bankVo") != null) {
                setBankVo(new BankVo(dataObj.optJSONObject("bankVo")));
            }
            // The array is turned back into text for BankVoList, whose superclass parses it and
            // exposes it through getJsonArray().
            if (dataObj.optJSONArray("bankVoList") != null) {
                setBankVoList(new BankVoList(dataObj.optJSONArray("bankVoList").toString()));
            }
        }
    }

    /**
     * Android finds this static field by name when it recreates the model from a Parcel.
     */
    public static final Creator<UnBindingCardModel> CREATOR = new Creator<UnBindingCardModel>() {
        @Override
        public UnBindingCardModel createFromParcel(Parcel in) {
            return new UnBindingCardModel(in);
        }

        @Override
        public UnBindingCardModel[] newArray(int size) {
            return new UnBindingCardModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout used by the Parcel constructor. A field added here must be read
     * back at the same position there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(memberId);
        parcel.writeString(memberName);
        parcel.writeString(maskName);
        parcel.writeString(holderIdType);
        parcel.writeString(holderIdNo);
        parcel.writeString(maskIdNo);
        parcel.writeString(holderMobile);
        parcel.writeString(maskMobile);
        parcel.writeString(outTradeNo);
        parcel.writeString(token);
        parcel.writeString(setPasswordFlag);
        // writeParcelable stores the class name first and writes a null marker for null, which
        // lets readParcelable return null on the other side.
        parcel.writeParcelable(bankVo, i);
        parcel.writeParcelable(bankVoList, i);
    }

    public String getHolderIdNo() {
        return holderIdNo;
    }

    public String getHolderIdType() {
        return holderIdType;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public String getMaskIdNo() {
        return maskIdNo;
    }

    public String getMaskMobile() {
        return maskMobile;
    }

    public String getMaskName() {
        return maskName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getToken() {
        return token;
    }

    public void setHolderIdNo(String holderIdNo) {
        this.holderIdNo = holderIdNo;
    }

    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    public void setMaskIdNo(String maskIdNo) {
        this.maskIdNo = maskIdNo;
    }

    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Returns null when the response had no bankVoList array.
     */
    public BankVoList getBankVoList() {
        return bankVoList;
    }

    public void setBankVoList(BankVoList bankVoList) {
        this.bankVoList = bankVoList;
    }

    public BankVo getBankVo() {
        return bankVo;
    }

    public void setBankVo(BankVo bankVo) {
        this.bankVo = bankVo;
    }

    public String getSetPasswordFlag() {
        return setPasswordFlag;
    }

    public void setSetPasswordFlag(String setPasswordFlag) {
        this.setPasswordFlag = setPasswordFlag;
    }

    /**
     * Holds the cards from the bankVoList array, after filtering out some entries during parsing.
     */
    public static class BankVoList extends BasePayListModel implements Parcelable {

        /**
         * Starts empty, so a response without usable entries gives zero cards rather than null.
         */
        private List<BankVo> list = new ArrayList<>();

        /**
         * Rebuilds each BankVo through BankVo.CREATOR, matching the writeTypedList call below.
         */
        protected BankVoList(Parcel in) {
            list = in.createTypedArrayList(BankVo.CREATOR);
        }

        /**
         * Keeps array order for the entries that pass the bankCode check. An absent array leaves
         * the list empty.
         */
        public BankVoList(String response) throws JSONException {
            super(response);
            JSONArray array = getJsonArray();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends the parse.
                    JSONObject item = array.getJSONObject(i);
                    // An entry is kept only when it has a bankCode key whose value is not "BHH".
                    // For example, [{"bankCode":"X01"},{"bankCode":"BHH"},{"bankName":"Y"}] keeps
                    // just the first entry. Comparing from the literal side keeps the test
                    // null-proof.
                    if (item.has("bankCode") && !"BHH".equals(item.optString("bankCode"))) {
                        BankVo token = new BankVo(item);
                        list.add(token);
                    }
                }
            }
        }

        public static final Creator<BankVoList> CREATOR = new Creator<BankVoList>() {
            @Override
            public BankVoList createFromParcel(Parcel in) {
                return new BankVoList(in);
            }

            @Override
            public BankVoList[] newArray(int size) {
                return new BankVoList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the count and then each card's own fields, with no class names. That is why
            // the reader uses BankVo.CREATOR directly.
            dest.writeTypedList(list);
        }

        /**
         * Returns the stored list itself; changes made through it change this model.
         */
        public List<BankVo> getList() {
            return list;
        }

        public void setList(List<BankVo> list) {
            this.list = list;
        }
    }

    /**
     * One bank card as sent by the server, plus two local flags that the JSON parser never sets.
     */
    public static class BankVo implements Parcelable {
        private String bankCode;
        private String bankName;
        private String cardType;
        private String cardNo;
        private String cardCvv;
        private String cardId;
        private String iconPath;
        private String backColor;
        /**
         * Not read from JSON. It defaults to false and changes only through setChecked, yet it
         * still travels through the Parcel.
         */
        private boolean isChecked;
        private String qrCode;
        /**
         * Also local-only, like isChecked: it starts false, is set only through setBalance, and is
         * parcelled as a byte.
         */
        private boolean isBalance;

        public BankVo() {
        }

        /**
         * jsonObject must be non-null, since has() is called on it without a check. Each field is
         * set only when its key is present, so missing ones stay null.
         */
        public BankVo(JSONObject jsonObject) {
            if (jsonObject.has("bankCode")) {
                setBankCode(jsonObject.optString("bankCode"));
            }
            if (jsonObject.has("bankName")) {
                setBankName(jsonObject.optString("bankName"));
            }
            if (jsonObject.has("cardType")) {
                setCardType(jsonObject.optString("cardType"));
            }
            if (jsonObject.has("cardNo")) {
                setCardNo(jsonObject.optString("cardNo"));
            }
            if (jsonObject.has("cardCvv")) {
                setCardCvv(jsonObject.optString("cardCvv"));
            }
            if (jsonObject.has("cardId")) {
                setCardId(jsonObject.optString("cardId"));
            }
            if (jsonObject.has("iconPath")) {
                setIconPath(jsonObject.optString("iconPath"));
            }
            if (jsonObject.has("backColor")) {
                setBackColor(jsonObject.optString("backColor"));
            }
            if (jsonObject.has("qrCode")) {
                setQrCode(jsonObject.optString("qrCode"));
            }
        }

        /**
         * The read order here (cardNo, cardType, bankCode, ...) differs from the field declaration
         * order. It must follow writeToParcel, not the declarations.
         */
        protected BankVo(Parcel in) {
            cardNo = in.readString();
            cardType = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardCvv = in.readString();
            cardId = in.readString();
            iconPath = in.readString();
            backColor = in.readString();
            // The boolean was stored as byte 1 or 0, so any non-zero byte reads back as true.
            isChecked = in.readByte() != 0;
            qrCode = in.readString();
            isBalance = in.readByte() != 0;
        }

        public static final Creator<BankVo> CREATOR = new Creator<BankVo>() {
            @Override
            public BankVo createFromParcel(Parcel in) {
                return new BankVo(in);
            }

            @Override
            public BankVo[] newArray(int size) {
                return new BankVo[size];
            }
        };

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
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

        public String getCardCvv() {
            return cardCvv;
        }

        public void setCardCvv(String cardCvv) {
            this.cardCvv = cardCvv;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public boolean isBalance() {
            return isBalance;
        }

        public void setBalance(boolean balance) {
            isBalance = balance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with the Parcel constructor: eight strings, the isChecked
         * byte, qrCode, then the isBalance byte.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(cardNo);
            parcel.writeString(cardType);
            parcel.writeString(bankCode);
            parcel.writeString(bankName);
            parcel.writeString(cardCvv);
            parcel.writeString(cardId);
            parcel.writeString(iconPath);
            parcel.writeString(backColor);
            // Parcel is written here with a byte for the boolean, 1 for true and 0 for false.
            parcel.writeByte((byte) (isChecked ? 1 : 0));
            parcel.writeString(qrCode);
            parcel.writeByte((byte) (isBalance ? 1 : 0));
        }
    }

}
