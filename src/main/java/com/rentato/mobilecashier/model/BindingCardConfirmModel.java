/*
 * Parses a card-binding confirmation response into member and holder strings plus two optional
 * nested card records, and lets the whole result pass through an Android Parcel. The constructor
 * takes its JSON from the object that the inherited getJsonObject() returns, after super(result)
 * has parsed the text. Each Parcelable type here writes its fields in one fixed order, and its
 * Parcel constructor reads them back in that same order. The outer model writes its two nested
 * records with writeParcelable, so either record may be null on both sides.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingCardConfirmModel extends BeanResultModel implements Parcelable {

    /**
     * The eleven string fields from here to setPasswordFlag are each filled from the JSON key of
     * the same name. Each stays null when its key is absent. Their declared order is also the
     * order in which the Parcel methods write and read them.
     */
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
    private String setPasswordFlag;
    /**
     * Stays null unless the response carries a bankVo object; lastBankVo below follows the same
     * rule with its own key.
     */
    private BankVo bankVo;
    private LastBankVo lastBankVo;

    /**
     * When getJsonObject() returns null, every field keeps its default null. The has, optString
     * and optJSONObject calls here never throw JSONException, so the declared exception can only
     * come from the superclass constructor.
     */
    public BindingCardConfirmModel(String result) throws JSONException {
        super(result);
        if (getJsonObject() != null) {
            JSONObject object = getJsonObject();
            // has() is checked before each read so that an absent key leaves the field null
            // instead of the empty string that optString falls back to. A present value of any
            // JSON type is stored as text; for example, 12 becomes "12".
            if (object.has("memberId")) {
                this.setMemberId(object.optString("memberId"));
            }
            if (object.has("memberName")) {
                this.setMemberName(object.optString("memberName"));
            }
            if (object.has("maskName")) {
                this.setMaskName(object.optString("maskName"));
            }
            if (object.has("holderIdType")) {
                this.setHolderIdType(object.optString("holderIdType"));
            }
            if (object.has("holderIdNo")) {
                this.setHolderIdNo(object.optString("holderIdNo"));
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
            // The value is used only when it is a JSON object, because the BankVo
            // constructor reads its argument directly.
            if (object.optJSONObject("bankVo") != null) {
                setBankVo(new BankVo(object.optJSONObject("bankVo")));
            }
            // Same rule as bankVo: the value is used only when it is a JSON object, for the
            // LastBankVo constructor.
            if (object.optJSONObject("lastBankVo") != null) {
                setLastBankVo(new LastBankVo(object.optJSONObject("lastBankVo")));
            }
        }
    }

    /**
     * Card record read from the bankVo object, with eight string fields filled from the keys of
     * the same names. The Parcel order is cardNo, cardType, bankCode, bankName, cardCvv, cardId,
     * iconPath, backColor.
     */
    public static class BankVo implements Parcelable {

        private String cardNo;
        private String cardType;
        private String bankCode;
        private String bankName;
        private String cardCvv;
        private String cardId;
        private String iconPath;
        private String backColor;

        /**
         * Leaves every field null, so the record can be built up through its setters alone.
         */
        public BankVo() {
            super();
        }

        /**
         * Expects a non-null object; the outer constructor passes one only after optJSONObject has
         * returned non-null. Keys are read in a different order from the Parcel order, which has
         * no effect because each key goes to its own field.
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
            if (object.has("cardId")) {
                this.setCardId(object.optString("cardId"));
            }
            if (object.has("iconPath")) {
                this.setIconPath(object.optString("iconPath"));
            }
            if (object.has("backColor")) {
                this.setBackColor(object.optString("backColor"));
            }
        }

        /**
         * Must read exactly as many strings as writeToParcel writes, in the same order. Adding,
         * removing or swapping a field on only one side shifts every later value into the wrong
         * field.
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
        }

        /**
         * flags is not consulted, because every field is written as a plain String.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cardNo);
            dest.writeString(cardType);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(cardCvv);
            dest.writeString(cardId);
            dest.writeString(iconPath);
            dest.writeString(backColor);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel-based APIs look up this public static final field by the name CREATOR to rebuild
         * a BankVo. newArray only allocates an array of nulls.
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

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }
    }


    /**
     * Second card record, read from the lastBankVo object. Compared with BankVo it has flag and
     * qrCode but no cardCvv, and it uses its own field order.
     */
    public static class LastBankVo implements Parcelable {

        private String backColor;
        private String bankCode;
        private String bankName;
        private String cardId;
        private String cardNo;
        private String cardType;
        private String flag;
        private String iconPath;
        private String qrCode;

        public LastBankVo() {
            super();
        }

        /**
         * Same has-then-optString pattern as BankVo, so absent keys leave fields null. The caller
         * passes only a non-null object.
         */
        public LastBankVo(JSONObject object) {
            if (object.has("backColor")) {
                this.setBackColor(object.optString("backColor"));
            }
            if (object.has("bankCode")) {
                this.setBankCode(object.optString("bankCode"));
            }
            if (object.has("bankName")) {
                this.setBankName(object.optString("bankName"));
            }
            if (object.has("cardId")) {
                this.setCardId(object.optString("cardId"));
            }
            if (object.has("cardNo")) {
                this.setCardNo(object.optString("cardNo"));
            }
            if (object.has("cardType")) {
                this.setCardType(object.optString("cardType"));
            }
            if (object.has("flag")) {
                this.setFlag(object.optString("flag"));
            }
            if (object.has("iconPath")) {
                this.setIconPath(object.optString("iconPath"));
            }
            if (object.has("qrCode")) {
                this.setQrCode(object.optString("qrCode"));
            }
        }

        /**
         * Reads nine strings in the order backColor, bankCode, bankName, cardId, cardNo, cardType,
         * flag, iconPath, qrCode, which must match writeToParcel.
         */
        protected LastBankVo(Parcel in) {
            backColor = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardId = in.readString();
            cardNo = in.readString();
            cardType = in.readString();
            flag = in.readString();
            iconPath = in.readString();
            qrCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(backColor);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(cardId);
            dest.writeString(cardNo);
            dest.writeString(cardType);
            dest.writeString(flag);
            dest.writeString(iconPath);
            dest.writeString(qrCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lookup point used by Parcel-based APIs to rebuild a LastBankVo; it is kept public static
         * final under this name for the same reason as in BankVo.
         */
        public static final Creator<LastBankVo> CREATOR = new Creator<LastBankVo>() {
            @Override
            public LastBankVo createFromParcel(Parcel in) {
                return new LastBankVo(in);
            }

            @Override
            public LastBankVo[] newArray(int size) {
                return new LastBankVo[size];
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

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }


    public BankVo getBankVo() {
        return bankVo;
    }

    public LastBankVo getLastBankVo() {
        return lastBankVo;
    }

    public void setLastBankVo(LastBankVo lastBankVo) {
        this.lastBankVo = lastBankVo;
    }

    public void setBankVo(BankVo bankVo) {
        this.bankVo = bankVo;
    }

    /**
     * Reads the eleven strings first and then the two nested records, mirroring writeToParcel. The
     * class loaders let readParcelable resolve the nested classes by name. A record written as
     * null comes back as null.
     */
    protected BindingCardConfirmModel(Parcel in) {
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
        bankVo = in.readParcelable(BankVo.class.getClassLoader());
        lastBankVo = in.readParcelable(LastBankVo.class.getClassLoader());
    }

    /**
     * Writes eleven strings, then bankVo, then lastBankVo. writeParcelable stores each nested
     * object's class name ahead of its fields, which is why reading needs a class loader, and it
     * also accepts null. The flags value is passed through to the nested records.
     */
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
        dest.writeParcelable(bankVo, flags);
        dest.writeParcelable(lastBankVo, flags);
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the model through the protected Parcel constructor. Parcel-based APIs find this
     * field by its public static final name CREATOR.
     */
    public static final Creator<BindingCardConfirmModel> CREATOR = new Creator<BindingCardConfirmModel>() {
        @Override
        public BindingCardConfirmModel createFromParcel(Parcel in) {
            return new BindingCardConfirmModel(in);
        }

        @Override
        public BindingCardConfirmModel[] newArray(int size) {
            return new BindingCardConfirmModel[size];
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

    public String getHolderIdType() {
        return holderIdType;
    }

    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    public String getHolderIdNo() {
        return holderIdNo;
    }

    public void setHolderIdNo(String holderIdNo) {
        this.holderIdNo = holderIdNo;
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
