/*
 * Parses a card-binding response into member and holder strings plus one optional nested card
 * record, and lets the result pass through an Android Parcel. The constructor reads its JSON from
 * the inherited getJsonObject() after super(result). The nested BankVo is a separate class from
 * the one in BindingCardConfirmModel and carries only five card fields. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingCardModel extends BeanResultModel implements Parcelable {

    /**
     * Most string fields take the JSON key of the same name and stay null when that key is absent.
     * Their declared order matches the Parcel order.
     */
    private String memberId;
    private String memberName;
    private String maskName;
    private String idType;
    /**
     * Filled from the holderIdNo key, not from a key of its own name.
     */
    private String IdNo;
    private String maskIdNo;
    private String holderMobile;
    private String maskMobile;
    private String outTradeNo;
    private String token;
    private String setPasswordFlag;
    private BankVo bankVo;

    /**
     * When getJsonObject() returns null, all fields keep null. The has and opt calls here do not
     * throw JSONException, so the declared exception can only arise in the superclass constructor.
     */
    public BindingCardModel(String result) throws JSONException {
        super(result);
        if (getJsonObject() != null) {
            JSONObject object = getJsonObject();
            // Checking has() first keeps absent keys as null rather than the empty string that
            // optString would return. Any present value is stored as its text form.
            if (object.has("memberId")) {
                this.setMemberId(object.optString("memberId"));
            }
            if (object.has("memberName")) {
                this.setMemberName(object.optString("memberName"));
            }
            if (object.has("maskName")) {
                this.setMaskName(object.optString("maskName"));
            }
            // This class reads the key idType. A response that carries only holderIdType leaves
            // this field null.
            if (object.has("idType")) {
                this.setIdType(object.optString("idType"));
            }
            // The holderIdNo value is stored through setIdNo into IdNo, so getIdNo returns it.
            if (object.has("holderIdNo")) {
                this.setIdNo(object.optString("holderIdNo"));
            }
            if (object.has("maskIdNo")) {
                this.setMaskIdNo(object.optString("maskIdNo"));
            }
            if (object.has("holderMobile")) {
                this.setHolderMobile(object.optString("holderMobile"));
            }
            if (object.has("maskMobile")) {
                this.setMaskMobile(object.optString("maskMobile"));
            }
            if (object.has("outTradeNo")) {
                this.setOutTradeNo(object.optString("outTradeNo"));
            }
            if (object.has("token")) {
                this.setToken(object.optString("token"));
            }
            if (object.has("setPasswordFlag")) {
                this.setSetPasswordFlag(object.optString("setPasswordFlag"));
            }
            // bankVo is read only when it holds a JSON object, as the BankVo constructor reads its
            // argument directly.
            if (object.optJSONObject("bankVo") != null) {
                setBankVo(new BankVo(object.optJSONObject("bankVo")));
            }
        }
    }

    /**
     * Card record with five string fields. It has no no-arg constructor, so one is built only from
     * JSON or from a Parcel. The Parcel order is cardNo, cardType, bankCode, bankName, cardCvv.
     */
    public static class BankVo implements Parcelable {

        private String cardNo;
        private String cardType;
        private String bankCode;
        private String bankName;
        private String cardCvv;

        /**
         * Expects a non-null object; the outer constructor calls this only after optJSONObject has
         * returned non-null. Absent keys leave their fields null.
         */
        public BankVo(JSONObject object) {
            if (object.has("bankCode")) {
                this.setBankCode(object.optString("bankCode"));
            }
            if (object.has("bankName")) {
                this.setBankName(object.optString("bankName"));
            }
            if (object.has("cardType")) {
                this.setCardType(object.optString("cardType"));
            }
            if (object.has("cardNo")) {
                this.setCardNo(object.optString("cardNo"));
            }
            if (object.has("cardCvv")) {
                this.setCardCvv(object.optString("cardCvv"));
            }

        }

        /**
         * Must read the same five strings in the same order that writeToParcel writes them.
         * Otherwise values land in the wrong fields.
         */
        protected BankVo(Parcel in) {
            cardNo = in.readString();
            cardType = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardCvv = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cardNo);
            dest.writeString(cardType);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(cardCvv);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel-based APIs find this public static final field by the name CREATOR to rebuild a
         * BankVo.
         */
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
    }

    public BankVo getBankVo() {
        return bankVo;
    }

    public void setBankVo(BankVo bankVo) {
        this.bankVo = bankVo;
    }

    /**
     * Reads eleven strings and then bankVo, mirroring writeToParcel. The class loader lets
     * readParcelable resolve the nested class, and a record written as null comes back as null.
     */
    protected BindingCardModel(Parcel in) {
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
     * Writes eleven strings and then bankVo through writeParcelable. writeParcelable records the
     * class name and accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(memberName);
        dest.writeString(maskName);
        dest.writeString(idType);
        dest.writeString(IdNo);
        dest.writeString(maskIdNo);
        dest.writeString(holderMobile);
        dest.writeString(maskMobile);
        dest.writeString(outTradeNo);
        dest.writeString(token);
        dest.writeString(setPasswordFlag);
        dest.writeParcelable(bankVo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the model through the protected Parcel constructor.
     */
    public static final Creator<BindingCardModel> CREATOR = new Creator<BindingCardModel>() {
        @Override
        public BindingCardModel createFromParcel(Parcel in) {
            return new BindingCardModel(in);
        }

        @Override
        public BindingCardModel[] newArray(int size) {
            return new BindingCardModel[size];
        }
    };

    public String getSetPasswordFlag() {
        return setPasswordFlag;
    }

    public void setSetPasswordFlag(String setPasswordFlag) {
        this.setPasswordFlag = setPasswordFlag;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMaskName() {
        return maskName;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return IdNo;
    }

    public void setIdNo(String idNo) {
        IdNo = idNo;
    }

    public String getMaskIdNo() {
        return maskIdNo;
    }

    public void setMaskIdNo(String maskIdNo) {
        this.maskIdNo = maskIdNo;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    public String getMaskMobile() {
        return maskMobile;
    }

    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
