/*
 * Parses a card-list response and carries it across Android components as a Parcel. The String
 * constructor lets BeanResultModel parse the text, then copies holder details, the current card,
 * the last-used card and the card array from getJsonObject(); the array goes back to text and
 * BankVoList turns each element into a nested BankVo. Each Parcelable here pairs a Parcel
 * constructor with a writeToParcel that must keep the same order, and nested cards are rebuilt
 * through their CREATOR. The cache flag and the BankVo booleans are never set from JSON; they
 * change only through setters or a parcel.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListModel extends BeanResultModel implements Parcelable {

    private String memberId;//用户id

    private String memberName;//使用人名称

    private String maskName;//使用人名称

    private String holderIdType;//证件类型

    private String holderIdNo;//使用人身份证号

    private String maskIdNo;//使用人身份证号

    private String holderMobile;//手机号码

    private String maskMobile;//手机号码
    private String outTradeNo;//交易订单号

    private String token;
    /**
     * Filled from its own "lastBankVo" object, separately from bankVo; a response may set both,
     * one, or neither.
     */
    private BankVo lastBankVo;// 上次使用卡
    private String setPasswordFlag;
    /**
     * Null unless "bankVoList" holds a JSON array. An empty array still gives a BankVoList, whose
     * list is then empty because it starts as a new ArrayList and the loop adds nothing.
     */
    private BankVoList bankVoList;
    private BankVo bankVo;

    /**
     * Copied as the raw string when the key is present; nothing here parses or checks it.
     */
    private String lastIncrementCode;

    /**
     * No JSON key sets this, so a freshly parsed model always starts false; only setCache or a
     * parcel changes it, and it travels as the last byte of the parcel.
     */
    private boolean cache = false;//标识是否缓存成功


    public String getLastIncrementCode() {
        return lastIncrementCode;
    }

    public void setLastIncrementCode(String lastIncrementCode) {
        this.lastIncrementCode = lastIncrementCode;
    }


    public BankVo getLastBankVo() {
        return lastBankVo;
    }

    public void setLastBankVo(BankVo lastBankVo) {
        this.lastBankVo = lastBankVo;
    }


    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }


    public BankVoList getBankVoList() {
        return bankVoList;
    }

    public void setBankVoList(BankVoList bankVoList) {
        this.bankVoList = bankVoList;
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
     * super(json) may throw JSONException before any field is read. Each scalar key is copied only
     * when has() finds it, so an absent key leaves null rather than the empty string optString
     * returns for a missing name. Numbers become text, for example 5 becomes "5".
     */
    public CardListModel(String json) throws JSONException {
        super(json);
        if (getJsonObject() != null) {
            JSONObject json1 = getJsonObject();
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
            // BankVo(JSONObject) calls has() on its argument, so it is built only when "bankVo"
            // holds a JSON object.
            if (json1.optJSONObject("bankVo") != null)
                setBankVo(new BankVo(json1.optJSONObject("bankVo")));
            // The array is turned back into text and parsed again by BankVoList. It is parsed only
            // when "bankVoList" holds a JSON array, because optJSONArray gives null otherwise.
            if (json1.optJSONArray("bankVoList") != null)
                setBankVoList(new BankVoList(json1.optJSONArray("bankVoList").toString()));

            if (json1.has("lastIncrementCode"))
                setLastIncrementCode(json1.optString("lastIncrementCode"));
            // Uses the same object check as bankVo, so a string or number under "lastBankVo" is
            // ignored and the field stays null.
            if (json1.optJSONObject("lastBankVo") != null)
                setLastBankVo(new BankVo(json1.optJSONObject("lastBankVo")));

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardListModel> CREATOR = new Creator<CardListModel>() {
        @Override
        public CardListModel createFromParcel(Parcel in) {
            return new CardListModel(in);
        }

        @Override
        public CardListModel[] newArray(int size) {
            return new CardListModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: eleven strings, the current
     * card, the card list, lastIncrementCode, the last card, then the cache byte. Any change to
     * one side must be mirrored on the other. Superclass state is not restored here.
     */
    protected CardListModel(Parcel in) {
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
        // writeParcelable stores the class name first, so the BankVoList class loader is needed to
        // resolve it; a null list object is read back as null.
        bankVoList = in.readParcelable(BankVoList.class.getClassLoader());
        lastIncrementCode = in.readString();
        lastBankVo = in.readParcelable(BankVo.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        cache = in.readByte() != 0;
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
        dest.writeParcelable(bankVo, flags);
        dest.writeParcelable(bankVoList, flags);
        dest.writeString(lastIncrementCode);
        dest.writeParcelable(lastBankVo,flags);
        // The boolean is stored as 1 or 0 in a single byte, and the Parcel constructor reads that
        // byte back last.
        dest.writeByte((byte) (cache ? 1 : 0));
    }

    /**
     * Card entry used for the current card, the last-used card and every element of BankVoList.
     * Besides the fields read from JSON it holds isChecked, isError and isBalance, which no JSON
     * key sets. They start false and change only through setters or a parcel.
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
        private String iconPath;
        private String backColor;
        private boolean isChecked;
        private String flag;
        private String qrCode;
        private String cardId;
        private boolean isError;
        private boolean isBalance;
        private String downText;
        private String bindingType;

        /**
         * The parcel order differs from the declaration order: cardId follows cardCvv, isChecked
         * comes after flag, isBalance after qrCode, and isError is last. It must match
         * writeToParcel line for line, or every later value shifts.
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
            flag = in.readString();
            isChecked = in.readByte() != 0;
            qrCode = in.readString();
            isBalance = in.readByte() != 0;
            downText = in.readString();
            bindingType = in.readString();
            isError = in.readByte()!=0;
        }

        /**
         * Leaves every string null and every boolean false, so a card can be assembled through the
         * setters without any JSON.
         */
        public BankVo() {

        }

        /**
         * Reads twelve string keys, each only when has() finds it. The argument must be a non-null
         * object because has() is called on it directly. No key feeds the three booleans.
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
            if (json.has("cardId"))
                setCardId(json.optString("cardId"));
            if (json.has("iconPath"))
                setIconPath(json.optString("iconPath"));
            if (json.has("backColor"))
                setBackColor(json.optString("backColor"));
            if (json.has("qrCode"))
                setQrCode(json.optString("qrCode"));
            if (json.has("flag"))
                setFlag(json.optString("flag"));
            if (json.has("downText"))
                setDownText(json.optString("downText"));
            if (json.has("bindingType"))
                setBindingType(json.optString("bindingType"));
        }

        public String getBackColor() {
            return backColor;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBindingType() {
            return bindingType;
        }

        public String getCardCvv() {
            return cardCvv;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getDownText() {
            return downText;
        }

        public String getFlag() {
            return flag;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getQrCode() {
            return qrCode;
        }

        public boolean isBalance() {
            return isBalance;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isError() {
            return isError;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public void setBalance(boolean balance) {
            isBalance = balance;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBindingType(String bindingType) {
            this.bindingType = bindingType;
        }

        public void setCardCvv(String cardCvv) {
            this.cardCvv = cardCvv;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setDownText(String downText) {
            this.downText = downText;
        }

        public void setError(boolean error) {
            isError = error;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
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
         * Writes strings and the three boolean bytes in the same interleaved order the Parcel
         * constructor reads them, each boolean as 1 or 0.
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
            dest.writeString(flag);
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeString(qrCode);
            dest.writeByte((byte) (isBalance ? 1 : 0));
            dest.writeString(downText);
            dest.writeString(bindingType);
            dest.writeByte((byte) (isError?1:0));
        }
    }

    /**
     * Wraps the card array. BasePayListModel parses the text passed in, and the constructor walks
     * the array that getJsonArray() returns. Only the list goes into the parcel; superclass state
     * does not.
     */
    public static class BankVoList extends BasePayListModel implements Parcelable {

        /**
         * Starts as an empty list, so after JSON parsing getList never returns null; setList or a
         * parcel holding a null list can replace it with null.
         */
        private List<BankVo> list = new ArrayList<>();

        /**
         * When getJsonArray() returns null the loop is skipped and the list stays empty, without
         * an exception from this body.
         */
        public BankVoList(String json) throws JSONException {
            super(json);
            JSONArray array = getJsonArray();
            if (array != null) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws JSONException for an element that is not an object. For
                    // example, [{"cardNo":"1"},5] fails at index 1, and the exception also leaves
                    // CardListModel's constructor, so no partly filled model is returned.
                    JSONObject jsonObject = array.getJSONObject(i);
                    BankVo bankVo = new BankVo(jsonObject);
                    list.add(bankVo);
                }
            }
        }

        public List<BankVo> getList() {
            return list;
        }

        public void setList(List<BankVo> list) {
            this.list = list;
        }

        /**
         * Replaces the initial empty list with the one from the stream; a list written as null
         * comes back as null.
         */
        protected BankVoList(Parcel in) {
            list = in.createTypedArrayList(BankVo.CREATOR);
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
            // writeTypedList writes the size, then each card through its own writeToParcel;
            // createTypedArrayList in the Parcel constructor reads that same layout back.
            dest.writeTypedList(list);
        }
    }

}
