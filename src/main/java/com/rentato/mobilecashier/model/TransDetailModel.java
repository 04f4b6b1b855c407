/*
 * Holds member, trade and bank-card details for a transaction, built either from a JSON response
 * string or rebuilt from an Android Parcel. The JSON constructor copies each present key into its
 * field, creates the nested TradeDetailVo and the last BankVo only when their keys hold objects,
 * and collects the bankVoList array into CardListModel.BankVo entries. writeToParcel and the
 * Parcel constructor handle the same fields in the same sequence, and the nested TradeDetailVo
 * repeats that pairing for its own fields, so both sides of each pair must be changed together.
 * Only these own fields travel through a Parcel; writeToParcel writes nothing from the superclass.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易详情信息实体
 */

public class TransDetailModel extends BeanResultModel implements Parcelable {

    private String memberId;
    private String memberName;
    private String maskName;
    private String holderIdType;
    private String holderIdNo;
    /**
     * maskIdNo is never read from JSON; it gets a value only from setMaskIdNo or from a Parcel.
     */
    private String maskIdNo;
    private String holderMobile;
    private String maskMobile;
    private String outTradeNo;
    private String token;

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel. createFromParcel
     * delegates to the protected Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<TransDetailModel> CREATOR = new Parcelable.Creator<TransDetailModel>() {
        public TransDetailModel createFromParcel(Parcel in) {
            return new TransDetailModel(in);
        }

        public TransDetailModel[] newArray(int size) {
            return new TransDetailModel[size];
        }
    };

    /**
     * Stays null unless the JSON held a tradeDetailVo object, a setter supplied one, or a Parcel
     * carried one.
     */
    private TransDetailModel.TradeDetailVo tradeDetailVo;


 /**
  * Leaves every field null; values then come only from setters.
  */
 public TransDetailModel(){}

    /**
     * bankVoList stays null, not empty, when the JSON array is missing, empty or not an array, so
     * callers of getBankVoList must handle null.
     */
    private List<CardListModel.BankVo> bankVoList;
    private CardListModel.BankVo lastBankVo;

    /**
     * Reads the ten strings, then the nested TradeDetailVo, the list and the last BankVo, in
     * exactly the order writeToParcel writes them. Reading out of order would shift every later
     * value into the wrong field. For example, if this read outTradeNo after token while
     * writeToParcel wrote it before, the two values would swap.
     */
    protected TransDetailModel(Parcel in) {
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
        // readParcelable needs a class loader to find TradeDetailVo by the class name that
        // writeParcelable stored; a null written for the field comes back as null.
        tradeDetailVo = in.readParcelable(TradeDetailVo.class.getClassLoader());
        // Pairs with writeTypedList: a null list written there comes back null here, and an empty
        // one comes back as an empty list.
        bankVoList = in.createTypedArrayList(CardListModel.BankVo.CREATOR);
        lastBankVo = in.readParcelable(CardListModel.BankVo.class.getClassLoader());
    }

    /**
     * Parsing of the raw string is left to the superclass; if that yields no JSON object, every
     * field stays null. A JSONException from a bankVoList element that is not an object escapes
     * this constructor.
     */
    public TransDetailModel(String jsonResult) throws JSONException {
        super(jsonResult);

        if (getJsonObject() != null) {
            JSONObject json = getJsonObject();
            if (json.has("memberId")) {
                this.setMemberId(json.optString("memberId"));
            }
            if (json.has("memberName")) {
                this.setMemberName(json.optString("memberName"));
            }
            if (json.has("maskName")) {
                this.setMaskName(json.optString("maskName"));
            }
            if (json.has("holderIdType")) {
                this.setHolderIdType(json.optString("holderIdType"));
            }
            if (json.has("holderIdNo")) {
                this.setHolderIdNo(json.optString("holderIdNo"));
            }
            if (json.has("holderMobile")) {
                this.setHolderMobile(json.optString("holderMobile"));
            }
            // memberId is checked a second time here and assigned the same value again, so the
            // result is unchanged.
            if (json.has("memberId")) {
                this.setMemberId(json.optString("memberId"));
            }

            if (json.has("maskMobile")) {
                this.setMaskMobile(json.optString("maskMobile"));
            }
            if (json.has("outTradeNo")) {
                this.setOutTradeNo(json.optString("outTradeNo"));
            }
            if (json.has("token")) {
                this.setToken(json.optString("token"));
            }
            // optJSONObject returns null for a missing key or a non-object value, so the nested
            // objects are built only from real JSON objects and their constructors never receive
            // null.
            if (json.optJSONObject("tradeDetailVo") != null) {
                this.setTradeDetailVo(new TradeDetailVo(json.optJSONObject("tradeDetailVo")));
            }

            if (json.optJSONObject("lastBankVo") != null) {
                this.setLastBankVo(new CardListModel.BankVo(json.optJSONObject("lastBankVo")));
            }

            if (json.has("bankVoList")) {
                JSONArray jsonArray = json.optJSONArray("bankVoList");
                // Returning here ends the constructor. It leaves the other fields untouched only
                // because the list is handled last; any step added after this block would be
                // skipped whenever the array is missing or empty.
                if (jsonArray == null || jsonArray.length() == 0) {
                    return;
                }
                bankVoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);
                    CardListModel.BankVo bankVo = new CardListModel.BankVo(j);
                    bankVoList.add(bankVo);
                }
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * May return null (see the field); otherwise returns the live list.
     */
    public List<CardListModel.BankVo> getBankVoList() {
        return bankVoList;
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

    public CardListModel.BankVo getLastBankVo() {
        return lastBankVo;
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

    public TradeDetailVo getTradeDetailVo() {
        return tradeDetailVo;
    }



    public void setBankVoList(List<CardListModel.BankVo> bankVoList) {
        this.bankVoList = bankVoList;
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

    public void setLastBankVo(CardListModel.BankVo lastBankVo) {
        this.lastBankVo = lastBankVo;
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

    public void setTradeDetailVo(TransDetailModel.TradeDetailVo tradeDetailVo) {
        this.tradeDetailVo = tradeDetailVo;
    }

    /**
     * The write order must mirror the Parcel constructor. writeParcelable stores each nested
     * object's class name so readParcelable can find its CREATOR, and writeTypedList writes -1 for
     * a null list.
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
        dest.writeParcelable(tradeDetailVo, flags);
        dest.writeTypedList(bankVoList);
        dest.writeParcelable(lastBankVo, flags);
    }

    /**
     * Nested trade record filled from the tradeDetailVo JSON object. It has its own JSON and
     * Parcel constructors, and its Parcel read and write orders are paired in the same way as the
     * outer class's.
     */
    public static class TradeDetailVo implements Parcelable {

        private String customerNo;
        private String customerName;
        private String tradeTime;
        private String amount;
        private String tradeNo;
        private String status;
        private String outTradeNo;
        private String fullBankName;
        private String payTool;
        private String payToolName;
        private String cardNoEnd;
        private String tradeResponseCode;
        private String tradeResponseDesc;


        public TradeDetailVo() {
        }

        /**
         * json must be non-null; the outer constructor calls this only after optJSONObject has
         * returned an object. Keys are copied only when present, so missing ones leave their
         * fields null.
         */
        public TradeDetailVo(JSONObject json) {
            if (json.has("customerName")) {
                this.setCustomerName(json.optString("customerName"));
            }

            if (json.has("tradeTime")) {
                this.setTradeTime(json.optString("tradeTime"));
            }

            if (json.has("amount")) {
                this.setAmount(json.optString("amount"));

            }
            if (json.has("tradeNo")) {
                this.setTradeNo(json.optString("tradeNo"));
            }

            if (json.has("status")) {
                this.setStatus(json.optString("status"));
            }
            if (json.has("outTradeNo")) {
                this.setOutTradeNo(json.optString("outTradeNo"));
            }

            if (json.has("fullBankName")) {
                this.setFullBankName(json.optString("fullBankName"));
            }

            if (json.has("payTool")) {
                this.setPayTool(json.optString("payTool"));

            }

            if (json.has("payToolName")) {
                this.setPayToolName(json.optString("payToolName"));

            }

            if (json.has("cardNoEnd")) {
                this.setCardNoEnd(json.optString("cardNoEnd"));

            }

            if (json.has("tradeResponseCode")) {
                this.setTradeResponseCode(json.optString("tradeResponseCode"));

            }

            if (json.has("tradeResponseDesc")) {
                this.setTradeResponseDesc(json.optString("tradeResponseDesc"));
            }
            // tradeResponseDesc is read a second time with the same key, giving the same value.
            if (json.has("tradeResponseDesc")) {
                this.setTradeResponseDesc(json.optString("tradeResponseDesc"));

            }
            if (json.has("customerNo")) {
                this.setCustomerNo(json.optString("customerNo"));

            }

        }

        /**
         * Reads customerNo first, unlike the JSON order, because it mirrors writeToParcel, which
         * starts with customerNo; the JSON reading order plays no part in the parcel layout.
         */
        protected TradeDetailVo(Parcel in) {
            customerNo = in.readString();
            customerName = in.readString();
            tradeTime = in.readString();
            amount = in.readString();
            tradeNo = in.readString();
            status = in.readString();
            outTradeNo = in.readString();
            fullBankName = in.readString();
            payTool = in.readString();
            payToolName = in.readString();
            cardNoEnd = in.readString();
            tradeResponseCode = in.readString();
            tradeResponseDesc = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor to rebuild this object; newArray
         * only allocates an empty array of the requested size.
         */
        public static final Creator<TradeDetailVo> CREATOR = new Creator<TradeDetailVo>() {
            @Override
            public TradeDetailVo createFromParcel(Parcel in) {
                return new TradeDetailVo(in);
            }

            @Override
            public TradeDetailVo[] newArray(int size) {
                return new TradeDetailVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAmount() {
            return amount;
        }

        public String getCardNoEnd() {
            return cardNoEnd;
        }
        public String getCustomerName() {
            return customerName;
        }
        public String getCustomerNo() {
            return customerNo;
        }
        public String getFullBankName() {
            return fullBankName;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
        public String getPayTool() {
            return payTool;
        }

        public String getPayToolName() {
            return payToolName;
        }

        public String getStatus() {
            return status;
        }
        public String getTradeNo() {
            return tradeNo;
        }
        public String getTradeResponseCode() {
            return tradeResponseCode;
        }

        public String getTradeResponseDesc() {
            return tradeResponseDesc;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCardNoEnd(String cardNoEnd) {
            this.cardNoEnd = cardNoEnd;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setFullBankName(String fullBankName) {
            this.fullBankName = fullBankName;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPayTool(String payTool) {
            this.payTool = payTool;
        }

        public void setPayToolName(String payToolName) {
            this.payToolName = payToolName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setTradeResponseCode(String tradeResponseCode) {
            this.tradeResponseCode = tradeResponseCode;
        }

        public void setTradeResponseDesc(String tradeResponseDesc) {
            this.tradeResponseDesc = tradeResponseDesc;
        }
        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        /**
         * The field order here is the contract with the Parcel constructor above; a new field must
         * be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerNo);
            dest.writeString(customerName);
            dest.writeString(tradeTime);
            dest.writeString(amount);
            dest.writeString(tradeNo);
            dest.writeString(status);
            dest.writeString(outTradeNo);
            dest.writeString(fullBankName);
            dest.writeString(payTool);
            dest.writeString(payToolName);
            dest.writeString(cardNoEnd);
            dest.writeString(tradeResponseCode);
            dest.writeString(tradeResponseDesc);
        }
    }

}
