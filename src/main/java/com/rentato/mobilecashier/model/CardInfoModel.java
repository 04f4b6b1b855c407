/*
 * Turns a card-info response into typed fields and lets the result travel between Android
 * components as a Parcel. The String constructor hands the text to BeanResultModel, then copies
 * each known key from the object that getJsonObject() returns into a field, nesting a BankVo when
 * a card object is present. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, and CREATOR is how the framework rebuilds an instance from that
 * stream. Fields whose key is absent stay null, and all of them stay null when getJsonObject()
 * returns null.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取交易卡信息返回model
 */
public class CardInfoModel extends BeanResultModel implements Parcelable {

    private String memberId;//用户id

    private String memberName;//使用人名称

    /**
     * This and the other mask fields are read from their own keys, separate from memberName,
     * holderIdNo and holderMobile, so a response may fill one of a pair and leave the other null.
     */
    private String maskName;//使用人名称

    private String holderIdType;//证件类型

    private String holderIdNo;//使用人身份证号

    private String maskIdNo;//使用人身份证号

    private String holderMobile;//手机号码

    private String maskMobile;//手机号码
    private String outTradeNo;//交易订单号

    private String token;

    /**
     * Kept as the raw string from the response; nothing here turns it into a boolean, so callers
     * compare the text themselves.
     */
    private String setPasswordFlag;
    /**
     * Stays null unless the response holds an object under "bankVo"; it is also written to and
     * read from the parcel as a nested Parcelable.
     */
    private BankVo bankVo;

    /**
     * super(json) runs first and may throw JSONException; this body only reads what
     * getJsonObject() returns afterwards.
     */
    public CardInfoModel(String json) throws JSONException {
        super(json);

        if (getJsonObject() != null) {
            JSONObject json1 = getJsonObject();
            // Each key is copied only when has() finds it, so a missing key leaves the field null
            // instead of the empty string optString gives for an absent name. optString turns
            // non-string values into text, so a numeric memberId such as 123 is stored as "123".
            if (json1.has("memberId"))
                setMemberId(json1.optString("memberId"));
            if (json1.has("memberName"))
                setMemberName(json1.optString("memberName"));
            if (json1.has("maskName"))
                setMaskName(json1.optString("maskName"));
            if (json1.has("holderIdType"))
                setHolderIdType(json1.optString("holderIdType"));
            if (json1.has("holderIdNo"))
                setHolderIdNo(json1.optString("holderIdNo"));
            if (json1.has("maskIdNo"))
                setMaskIdNo(json1.optString("maskIdNo"));
            if (json1.has("holderMobile"))
                setHolderMobile(json1.optString("holderMobile"));
            if (json1.has("maskMobile"))
                setMaskMobile(json1.optString("maskMobile"));
            if (json1.has("outTradeNo"))
                setOutTradeNo(json1.optString("outTradeNo"));
            if (json1.has("token"))
                setToken(json1.optString("token"));
            //是否需要设置交易密码
            if (json1.has("setPasswordFlag"))
                setSetPasswordFlag(json1.optString("setPasswordFlag"));
            // The nested BankVo constructor calls has() on its argument directly, so this branch
            // runs only when "bankVo" holds a JSON object rather than a scalar or null.
            if (json1.optJSONObject("bankVo") != null)
                setBankVo(new BankVo(json1.optJSONObject("bankVo")));
        }
    }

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

    public String getSetPasswordFlag() {
        return setPasswordFlag;
    }

    public String getToken() {
        return token;
    }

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

    public void setSetPasswordFlag(String setPasswordFlag) {
        this.setPasswordFlag = setPasswordFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The stream carries no
     * names, so adding or moving a line on one side only shifts every later value into the wrong
     * field. Only this class's own fields are restored here, not anything the superclass parsed.
     */
    protected CardInfoModel(Parcel in) {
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
        // writeParcelable stores the class name before the contents, and the BankVo class loader
        // is needed to resolve that name; a null bankVo is written as null and comes back as null.
        bankVo = in.readParcelable(BankVo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(memberName);
        dest.writeString(maskName);
        dest.writeString(holderIdType);
        dest.writeString(holderIdNo);
        dest.writeString(maskIdNo);
        dest.writeString(holderMobile);
        dest.writeString(maskMobile);
        dest.writeString(outTradeNo);
        dest.writeString(token);
        dest.writeString(setPasswordFlag);
        // The flags are passed on unchanged so the nested card is written under the same
        // conditions as its owner.
        dest.writeParcelable(bankVo, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The framework finds this public static field by name when unmarshalling; createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an empty typed
     * array.
     */
    public static final Creator<CardInfoModel> CREATOR = new Creator<CardInfoModel>() {
        @Override
        public CardInfoModel createFromParcel(Parcel in) {
            return new CardInfoModel(in);
        }

        @Override
        public CardInfoModel[] newArray(int size) {
            return new CardInfoModel[size];
        }
    };

    /**
     * Card details nested under "bankVo", built either from a JSON object or from a parcel; there
     * is no no-argument constructor. It is a different type from CardListModel.BankVo, which has
     * more fields and another parcel layout, so neither can read the other's parcel.
     */
    public static class BankVo implements Parcelable {
        /**
         * cardNo (string):卡号,
         * cardType (string):卡类型01：借记卡02：信用卡,
         * bankCode (string):行别 商业银行参考:801001,
         * bankName (string):银行名称,
         * cardCvv (string)
         */
        private String cardNo;
        private String cardType;
        private String bankCode;
        private String bankName;
        private String cardCvv;
        /**
         * Read from its own "maskCardNo" key, independent of cardNo, so either may be null while
         * the other is set.
         */
        private String maskCardNo;//脱敏卡号


        /**
         * Reads six strings in the order writeToParcel writes them; changing one side without the
         * other puts values in the wrong fields.
         */
        protected BankVo(Parcel in) {
            cardNo = in.readString();
            cardType = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardCvv = in.readString();
            maskCardNo = in.readString();
        }

        /**
         * Keys are read in a different order than the fields are declared, which is harmless
         * because each goes to its own setter. Only the parcel methods depend on order. A missing
         * key leaves its field null.
         */
        public BankVo(JSONObject json) {
            if (json.has("bankCode"))
                setBankCode(json.optString("bankCode"));
            if (json.has("bankName"))
                setBankName(json.optString("bankName"));
            if (json.has("cardType"))
                setCardType(json.optString("cardType"));
            if (json.has("cardNo"))
                setCardNo(json.optString("cardNo"));
            if (json.has("cardCvv"))
                setCardCvv(json.optString("cardCvv"));
            if (json.has("maskCardNo"))
                setMaskCardNo(json.optString("maskCardNo"));
        }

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

        public String getMaskCardNo() {
            return maskCardNo;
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

        public void setMaskCardNo(String maskCardNo) {
            this.maskCardNo = maskCardNo;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, which the Parcel constructor mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cardNo);
            dest.writeString(cardType);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(cardCvv);
            dest.writeString(maskCardNo);
        }
    }

}
