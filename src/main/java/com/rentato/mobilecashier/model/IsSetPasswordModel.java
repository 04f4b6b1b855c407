/*
 * Carries member, masked identity, token and password-flag data from a response, plus an optional
 * nested bank card record, and can be passed between Android components as a Parcelable. The JSON
 * constructor lets BeanResultModel parse the text first, then copies each present key from its
 * object. The Parcel constructor and writeToParcel move the same twelve fields in one fixed order.
 * Only the fields declared here travel through a Parcel: state held by BeanResultModel is not
 * written, and the Parcel constructor does not go through the JSON path. BankVo follows the same
 * pattern for the card details.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于接收是否设置支付密码接口
 */
public class IsSetPasswordModel extends BeanResultModel implements Parcelable {

    private String memberId;
    private String memberName;
    private String maskName;
    private String idType;
    /**
     * Filled from the JSON key holderIdNo, not from a key named IdNo.
     */
    private String IdNo;
    private String maskIdNo;
    private String holderMobile;
    private String maskMobile;
    private String outTradeNo;
    private String token;
    private String setPasswordFlag;
    /**
     * Stays null unless the response holds bankVo as a JSON object.
     */
    private BankVo bankVo;

    /**
     * Returns right after super when BeanResultModel yields no object, leaving every field null.
     * Keys are read with optString behind a has check, so an absent key stays null instead of
     * becoming the empty string.
     */
    public IsSetPasswordModel(String json) throws JSONException {
        super(json);
        if (getJsonObject() == null) {
            return;
        }
        JSONObject jsonObject = getJsonObject();
        if (jsonObject.has("memberId")) {
            setMemberId(jsonObject.optString("memberId"));
        }
        if (jsonObject.has("memberName")) {
            setMemberName(jsonObject.optString("memberName"));
        }
        if (jsonObject.has("maskName")) {
            setMaskName(jsonObject.optString("maskName"));
        }
        if (jsonObject.has("idType")) {
            setIdType(jsonObject.optString("idType"));
        }
        if (jsonObject.has("holderIdNo")) {
            setIdNo(jsonObject.optString("holderIdNo"));
        }
        if (jsonObject.has("maskIdNo")) {
            setMaskIdNo(jsonObject.optString("maskIdNo"));
        }
        if (jsonObject.has("holderMobile")) {
            setHolderMobile(jsonObject.optString("holderMobile"));
        }
        if (jsonObject.has("maskMobile")) {
            setMaskMobile(jsonObject.optString("maskMobile"));
        }
        if (jsonObject.has("outTradeNo")) {
            setOutTradeNo(jsonObject.optString("outTradeNo"));
        }
        if (jsonObject.has("token")) {
            setToken(jsonObject.optString("token"));
        }
        if (jsonObject.has("setPasswordFlag")) {
            setSetPasswordFlag(jsonObject.optString("setPasswordFlag"));
        }
        // optJSONObject returns null both for a missing key and for a value that is not an object,
        // so a bankVo given as a string or an array is ignored.
        if (jsonObject.optJSONObject("bankVo") != null) {
            setBankVo(new BankVo(jsonObject.optJSONObject("bankVo")));
        }

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field. The
     * nested card is restored with BankVo's class loader and comes back null if null was written.
     */
    protected IsSetPasswordModel(Parcel in) {
        memberId = in.readString();
        memberName = in.readString();
        maskName = in.readString();
        idType = in.readString();
        IdNo = in.readString();
        maskIdNo = in.readString();
        holderMobile = in.readString();
        maskMobile = in.readString();
        outTradeNo = in.readString();
        token = in.readString();
        setPasswordFlag = in.readString();
        bankVo = in.readParcelable(BankVo.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it has to stay
     * public, static and final.
     */
    public static final Creator<IsSetPasswordModel> CREATOR = new Creator<IsSetPasswordModel>() {
        @Override
        public IsSetPasswordModel createFromParcel(Parcel in) {
            return new IsSetPasswordModel(in);
        }

        @Override
        public IsSetPasswordModel[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new IsSetPasswordModel[size];
        }
    };

    public BankVo getBankVo() {
        return bankVo;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public String getIdNo() {
        return IdNo;
    }

    public String getIdType() {
        return idType;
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

    public String getMemberName() {
        return memberName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSetPasswordFlag() {
        return setPasswordFlag;
    }

    public String getToken() {
        return token;
    }

    public void setBankVo(BankVo bankVo) {
        this.bankVo = bankVo;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    public void setIdNo(String idNo) {
        IdNo = idNo;
    }

    public void setIdType(String idType) {
        this.idType = idType;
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

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSetPasswordFlag(String setPasswordFlag) {
        this.setPasswordFlag = setPasswordFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(memberId);
        parcel.writeString(memberName);
        parcel.writeString(maskName);
        parcel.writeString(idType);
        parcel.writeString(IdNo);
        parcel.writeString(maskIdNo);
        parcel.writeString(holderMobile);
        parcel.writeString(maskMobile);
        parcel.writeString(outTradeNo);
        parcel.writeString(token);
        parcel.writeString(setPasswordFlag);
        // A null bankVo is written as a null marker, which readParcelable turns back into null.
        // The flags argument is passed through unchanged.
        parcel.writeParcelable(bankVo, i);
    }

    /**
     * Card details nested under bankVo. They are built from JSON by the enclosing response
     * constructor or rebuilt from a Parcel, and are written as part of the enclosing object's
     * Parcel.
     */
    public static class BankVo implements Parcelable {
        private String bankCode;
        private String bankName;
        private String cardCvv;
        private String cardNo;
        private String cardType;

        /**
         * Copies only the keys present in the object. jsonObject has to be non-null, which the
         * enclosing constructor ensures by checking optJSONObject first.
         */
        public BankVo(JSONObject jsonObject ) {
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
        }

        /**
         * Uses its own order, cardNo first and cardCvv last, which differs from the JSON and
         * declaration order but has to match writeToParcel below.
         */
        protected BankVo(Parcel in) {
            cardNo = in.readString();
            cardType = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardCvv = in.readString();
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

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardCvv() {
            return cardCvv;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardCvv(String cardCvv) {
            this.cardCvv = cardCvv;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract for the Parcel constructor above, so change the two
            // together.
            parcel.writeString(cardNo);
            parcel.writeString(cardType);
            parcel.writeString(bankCode);
            parcel.writeString(bankName);
            parcel.writeString(cardCvv);
        }
    }
}
