/*
 * Holds member, identity, mobile, trade, token and card details parsed from a JSON response
 * string, and lets them pass between Android components as a Parcel. The String constructor hands
 * the text to BeanResultModel, then copies each known key from getJsonObject() into its field
 * through the setter. It builds a nested BankVo only when the response carries a "bankVo" object.
 * writeToParcel and the Parcel constructor are a pair that must write and read the ten strings and
 * the BankVo in one fixed order, and CREATOR is how Android rebuilds an instance from that Parcel.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel extends BeanResultModel implements Parcelable {

    private String memberId;
    private String memberName;
    /**
     * The masked fields are filled from their own JSON keys; nothing here derives them from the
     * unmasked values, so either kind can be set while the other stays null.
     */
    private String maskName;

    private String holderIdType;
    private String holderIdNo;
    private String maskIdNo;

    private String holderMobile;
    private String maskMobile;

    private String outTradeNo;
    private String token;

    /**
     * Stays null unless the response held a "bankVo" JSON object or a non-null BankVo was read
     * back from a Parcel, so callers of getBankVo must allow for null.
     */
    private BankVo bankVo;


    /********
     * getter methods
     ********/
    public BankVo getBankVo() {
        return bankVo;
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

    public String getMemberName() {
        return memberName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getToken() {
        return token;
    }

    /*********
     * setter methods
     *********/

    public void setBankVo(BankVo bankVo) {
        this.bankVo = bankVo;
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

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /********
     * parcelable methods
     *********/

    protected RegisterModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: memberId first, token tenth, then
        // bankVo. Adding or moving a field on only one side shifts every later value into the
        // wrong field. A null string written by writeString comes back as null.
        this.memberId = in.readString();
        this.memberName = in.readString();
        this.maskName = in.readString();
        this.holderIdType = in.readString();
        this.holderIdNo = in.readString();
        this.maskIdNo = in.readString();
        this.holderMobile = in.readString();
        this.maskMobile = in.readString();
        this.outTradeNo = in.readString();
        this.token = in.readString();
        // readParcelable needs BankVo's class loader to resolve the nested class recorded in the
        // parcel; a null bankVo written by writeParcelable reads back as null.
        this.bankVo = in.readParcelable(BankVo.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR. It calls createFromParcel to
     * rebuild a model and newArray to allocate a typed array of the requested size.
     */
    public static final Creator<RegisterModel> CREATOR = new Creator<RegisterModel>() {
        @Override
        public RegisterModel createFromParcel(Parcel in) {
            return new RegisterModel(in);
        }

        @Override
        public RegisterModel[] newArray(int size) {
            return new RegisterModel[size];
        }
    };

    /**
     * Any JSONException thrown while BeanResultModel parses jsonStr propagates to the caller. When
     * getJsonObject() returns null, every field keeps its default of null.
     */
    public RegisterModel(String jsonStr) throws JSONException {
        super(jsonStr);
        if (null != getJsonObject()) {
            JSONObject jsonObject = getJsonObject();
            // Each key is copied only when present, so an absent key leaves its field null rather
            // than empty. optString gives the text of a non-string value, so a number 42 is stored
            // as "42".
            if (jsonObject.has("memberId")) {
                setMemberId(jsonObject.optString("memberId"));
            }
            if (jsonObject.has("memberName")) {
                setMemberName(jsonObject.optString("memberName"));
            }
            if (jsonObject.has("maskName")) {
                setMaskName(jsonObject.optString("maskName"));
            }
            if (jsonObject.has("holderIdType")) {
                setHolderIdType(jsonObject.optString("holderIdType"));
            }
            if (jsonObject.has("holderIdNo")) {
                setHolderIdNo(jsonObject.optString("holderIdNo"));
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
            // optJSONObject returns null when "bankVo" is not a JSON object, and then bankVo
            // stays null.
            if (jsonObject.optJSONObject("bankVo") != null) {
                // BankVo's JSON constructor calls has() on its argument directly, so it must never
                // receive null; the guard above ensures it doesn't.
                setBankVo(new BankVo(jsonObject.optJSONObject("bankVo")));
            }
        }
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads by. The method writes only the
        // fields declared in this class, so no state parsed by BeanResultModel travels in the
        // parcel.
        dest.writeString(this.memberId);
        dest.writeString(this.memberName);
        dest.writeString(this.maskName);
        dest.writeString(this.holderIdType);
        dest.writeString(this.holderIdNo);
        dest.writeString(this.maskIdNo);
        dest.writeString(this.holderMobile);
        dest.writeString(this.maskMobile);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.token);
        // Passes flags on to BankVo's own writeToParcel; a null bankVo is written as a null
        // marker.
        dest.writeParcelable(this.bankVo, flags);
    }

    /**
     * Card details from the response's "bankVo" object. It parcels five strings as cardNo,
     * cardType, bankCode, bankName, cardCvv. That order differs from the order its JSON
     * constructor checks keys, and only the parcel order has to match between writeToParcel and
     * the Parcel constructor.
     */
    public static class BankVo implements Parcelable {


        /**
         * Must read the five strings in the same order writeToParcel writes them, cardNo first and
         * cardCvv last.
         */
        protected BankVo(Parcel in) {
            this.cardNo = in.readString();
            this.cardType = in.readString();
            this.bankCode = in.readString();
            this.bankName = in.readString();
            this.cardCvv = in.readString();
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

        private String cardNo; //卡号
        private String cardType; // 卡类型
        private String bankCode; //bankCode
        private String bankName; //银行名称
        private String cardCvv; //信用卡cvv2


        /**
         * jsonObject must be non-null. Each absent key leaves its field null, and the order of
         * these checks does not matter.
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
        }


        @Override
        public int describeContents() {
            return 0;
        }


        /*********
         * getter
         ************/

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

        /*********
         * setter
         ************/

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
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor of BankVo above.
            dest.writeString(this.cardNo);
            dest.writeString(this.cardType);
            dest.writeString(this.bankCode);
            dest.writeString(this.bankName);
            dest.writeString(this.cardCvv);
        }
    }



}
