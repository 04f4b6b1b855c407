/*
 * Holds the response of the pay-password step: member and identity data, masked copies, mobile
 * number, trade number, token and card details. Construction from a String lets BeanResultModel
 * parse it, then copies each key present in getJsonObject() into its field. A nested BankVo is
 * created only when "bankVo" is a JSON object. For passing the model between Android components,
 * writeToParcel and the Parcel constructor must agree on one field order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置交易密码
 */

public class SetPayPasswordModel extends BeanResultModel implements Parcelable {



    private String memberId; // 会员id
    private String memberName; // 会员名称
    private String maskName; // 掩码后的持卡人姓名
    private String idType; // 证件类型
    /**
     * Set from the JSON key "holderIdNo" through setIdNo; no "IdNo" key is read.
     */
    private String IdNo; // 证件号
    private String maskIdNo; // 掩码后的证件号
    private String holderMobile; // 持卡人手机号
    private String maskMobile; // 掩码后的手机号
    private String outTradeNo; // 交易流水号
    private String token; // 接口返回的token
    /**
     * Null unless the response had a "bankVo" object. SetPayPasswordModel.BankVo is its own type,
     * so a BankVo from another model class cannot be passed to setBankVo.
     */
    private BankVo bankVo; // 返回查到的卡信息

    /**
     * getter
     **/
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

    public String getToken() {
        return token;
    }

    /**
     * setter
     **/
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

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * parcelable
     **/
    protected SetPayPasswordModel(Parcel in) {
        // Order must mirror writeToParcel: ten strings, memberId through token, then bankVo.
        // Reordering one side without the other shifts values into the wrong fields. Null strings
        // are restored as null.
        this.memberId = in.readString();
        this.memberName = in.readString();
        this.maskName = in.readString();
        this.idType = in.readString();
        this.IdNo = in.readString();
        this.maskIdNo = in.readString();
        this.holderMobile = in.readString();
        this.maskMobile = in.readString();
        this.outTradeNo = in.readString();
        this.token = in.readString();
        // Passing BankVo's class loader lets readParcelable resolve the nested class; a null
        // bankVo reads back as null.
        this.bankVo = in.readParcelable(BankVo.class.getClassLoader());
    }

    /**
     * Android requires this public static field named CREATOR. createFromParcel builds through the
     * Parcel constructor, and newArray allocates an array of the given length.
     */
    public static final Creator<SetPayPasswordModel> CREATOR = new Creator<SetPayPasswordModel>() {
        @Override
        public SetPayPasswordModel createFromParcel(Parcel in) {
            return new SetPayPasswordModel(in);
        }

        @Override
        public SetPayPasswordModel[] newArray(int size) {
            return new SetPayPasswordModel[size];
        }
    };

    /**
     * A JSONException raised by BeanResultModel's parsing propagates. With a null getJsonObject(),
     * all fields stay null.
     */
    public SetPayPasswordModel(String jsonStr) throws JSONException {
        super(jsonStr);
        if (null != getJsonObject()) {
            JSONObject jsonObject = getJsonObject();
            // A field changes only when its key exists, so missing keys give null, not an empty
            // string. optString converts a non-string value to text, so 15 becomes "15".
            if (jsonObject.has("memberId")) {
                setMemberId(jsonObject.optString("memberId"));
            }
            if (jsonObject.has("memberName")) {
                setMemberName(jsonObject.optString("memberName"));
            }
            if (jsonObject.has("maskName")) {
                setMaskName(jsonObject.optString("maskName"));
            }
            // Read from "idType", while the number below comes from "holderIdNo".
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
            // optJSONObject returns null when "bankVo" is not a JSON object, and bankVo is then
            // left null.
            if (jsonObject.optJSONObject("bankVo") != null) {
                // The check above means BankVo's constructor, which calls has() without a null
                // check, never receives null.
                setBankVo(new BankVo(jsonObject.optJSONObject("bankVo")));
            }
        }
    }


    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is what the Parcel constructor reads by. Only fields declared here are
        // written, so nothing BeanResultModel parsed is carried in the parcel.
        dest.writeString(this.memberId);
        dest.writeString(this.memberName);
        dest.writeString(this.maskName);
        dest.writeString(this.idType);
        dest.writeString(this.IdNo);
        dest.writeString(this.maskIdNo);
        dest.writeString(this.holderMobile);
        dest.writeString(this.maskMobile);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.token);
        // flags pass through to BankVo; a null bankVo is written as a null marker.
        dest.writeParcelable(this.bankVo, flags);
    }


    /**
     * Card details from the "bankVo" object. The JSON constructor checks keys in any order, but
     * writeToParcel and the Parcel constructor must both use cardNo, cardType, bankCode, bankName,
     * cardCvv.
     */
    public static class BankVo implements Parcelable {

        private String cardNo; // 卡号
        private String cardType; // 卡类型
        private String bankCode; // bankCode
        private String bankName; // 银行名称
        private String cardCvv; // 信用卡cvv2

        /**
         * getter
         **/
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

        /**
         * setter
         **/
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

        /**
         * 实现Parcelable接口
         **/
        protected BankVo(Parcel in) {
            // Mirrors writeToParcel below, from cardNo to cardCvv.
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

        /**
         * jsonObject has to be non-null, since has() is called on it directly. Absent keys leave
         * their fields null.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep in step with the Parcel constructor above.
            dest.writeString(this.cardNo);
            dest.writeString(this.cardType);
            dest.writeString(this.bankCode);
            dest.writeString(this.bankName);
            dest.writeString(this.cardCvv);
        }
    }


}
