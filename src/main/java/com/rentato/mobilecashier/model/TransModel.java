/*
 * Parses a transaction-query response into member and identity fields plus a list of trade
 * records, and carries the result between Android components as a Parcelable. The String
 * constructor hands the response to BeanResultModel and reads each scalar from getJsonObject()
 * only when its key is present. It then turns the tradeDetailVoList array into an OrderList, which
 * builds one OrderInfo per element. Each of the three classes writes its fields to a Parcel in a
 * fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransModel extends BeanResultModel implements Parcelable {

    /**
     * Rebuilds the model from a Parcel written by writeToParcel. Each read must sit at the same
     * position as its matching write, because Parcel values carry no names. Swapping two lines
     * here would silently put one string into another field.
     */
    protected TransModel(Parcel in) {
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
        // Reads back the class-tagged value that writeParcelable stored. When orderList was null
        // on the writing side, this returns null.
        orderList = in.readParcelable(OrderList.class.getClassLoader());
    }

    /**
     * Reads every field only from the object that the superclass exposes through getJsonObject().
     * Fields whose keys are absent keep their default null. A JSONException thrown while building
     * the order list propagates to the caller, so no partially built model is returned.
     */
    public TransModel(String response) throws JSONException {
        super(response);
        // When the superclass yields no data object, every field stays null and the instance is
        // still created.
        if (getJsonObject() != null) {
            JSONObject dataObj = getJsonObject();
            // The has() guard matters because optString returns an empty string for a missing key.
            // With the guard, an absent memberId stays null, so callers can tell "not sent" from
            // "sent empty".
            if (dataObj.has("memberId")) {
                setMemberId(dataObj.optString("memberId"));
            }
            if (dataObj.has("memberName")) {
                setMemberName(dataObj.optString("memberName"));
            }

            if (dataObj.has("maskName")) {
                setMaskName(dataObj.optString("maskName"));
            }
            if (dataObj.has("idType")) {
                setIdType(dataObj.optString("idType"));
            }
            // JSON keys are matched case-sensitively, so only a key spelled exactly IdNo, with a
            // capital I, fills this field.
            if (dataObj.has("IdNo")) {
                setIdNo(dataObj.optString("IdNo"));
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

            // optJSONArray returns null when the key is missing or holds a non-array value, and
            // orderList then stays null. Otherwise the array is turned back into text and handed
            // to the OrderList String constructor. For example, an array of three objects yields a
            // list of three OrderInfo in the same order.
            if (dataObj.optJSONArray("tradeDetailVoList") != null) {
                setOrderList(new OrderList(dataObj.optJSONArray("tradeDetailVoList").toString()));
            }
        }
    }

    private String memberId;
    private String memberName;
    private String maskName;
    private String idType;
    private String IdNo;
    private String maskIdNo;
    private String holderMobile;
    private String maskMobile;
    private String outTradeNo;
    private String token;
    /**
     * Stays null unless the response carried a tradeDetailVoList array or setOrderList was called.
     */
    private OrderList orderList;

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

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getToken() {
        return token;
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
     * May return null (see the constructor), so callers should check before calling getList().
     */
    public OrderList getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderList orderList) {
        this.orderList = orderList;
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel, for example
     * when the model is passed through an Intent extra.
     */
    public static final Creator<TransModel> CREATOR = new Creator<TransModel>() {
        @Override
        public TransModel createFromParcel(Parcel in) {
            return new TransModel(in);
        }

        @Override
        public TransModel[] newArray(int size) {
            return new TransModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings and then the order list. The order must match the Parcel constructor
     * exactly.
     */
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
        // writeParcelable records the class name before the contents, so the reader can pick
        // OrderList's CREATOR. A null orderList is written as a null marker.
        parcel.writeParcelable(orderList,i);
    }


    /**
     * Wraps the tradeDetailVoList array as a list of OrderInfo. The JSON array comes from the
     * BasePayListModel superclass through getJsonArray().
     */
    public static class OrderList extends BasePayListModel implements Parcelable {

        /**
         * Starts as an empty list, so a model built from a response without array data has zero
         * items rather than null.
         */
        private List<OrderInfo> list = new ArrayList<>();

        /**
         * createTypedArrayList builds each element through OrderInfo.CREATOR. It returns null when
         * writeTypedList was given a null list.
         */
        protected OrderList(Parcel in) {
            list = in.createTypedArrayList(OrderInfo.CREATOR);
        }

        /**
         * Adds one OrderInfo per array element, in array order. An absent array leaves the list
         * empty.
         */
        public OrderList(String response) throws JSONException {
            super(response);
            JSONArray array = getJsonArray();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // aborts the whole parse.
                    JSONObject item = array.getJSONObject(i);
                    OrderInfo token = new OrderInfo(item);
                    list.add(token);
                }
            }
        }

        public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
            @Override
            public OrderList createFromParcel(Parcel in) {
                return new OrderList(in);
            }

            @Override
            public OrderList[] newArray(int size) {
                return new OrderList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the element count followed by each OrderInfo's own writeToParcel output, with
            // no per-item class names. That is why the reader needs OrderInfo.CREATOR.
            dest.writeTypedList(list);
        }

        /**
         * Returns the stored list itself, so any change made through it changes this model.
         */
        public List<OrderInfo> getList() {
            return list;
        }
        /**
         * Replaces the list reference outright. Passing null makes getList() return null and
         * parcels as a null list.
         */
        public void setList(List<OrderInfo> list) {
            this.list = list;
        }
    }

    /**
     * One trade record. All values, including amount and tradeTime, are kept as the raw strings
     * received, with no numeric or date parsing.
     */
    public static class OrderInfo implements Parcelable {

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

        /**
         * Creates a record with every field null, to be filled through the setters.
         */
        public OrderInfo() {
        }

        /**
         * A null argument yields an all-null record instead of an exception. Each field is set
         * only when its key exists, so missing keys stay null rather than becoming empty strings.
         */
        public OrderInfo(JSONObject data) {
            if (data != null) {
                if (data.has("customerName")) {
                    setCustomerName(data.optString("customerName"));
                }
                if (data.has("tradeTime")) {
                    setTradeTime(data.optString("tradeTime"));
                }
                if (data.has("amount")) {
                    setAmount(data.optString("amount"));
                }
                if (data.has("tradeNo")) {
                    setTradeNo(data.optString("tradeNo"));
                }
                if (data.has("status")) {
                    setStatus(data.optString("status"));
                }
                if (data.has("outTradeNo")) {
                    setOutTradeNo(data.optString("outTradeNo"));
                }
                if (data.has("fullBankName")) {
                    setFullBankName(data.optString("fullBankName"));
                }
                if (data.has("payTool")) {
                    setPayTool(data.optString("payTool"));
                }
                if (data.has("payToolName")) {
                    setPayToolName(data.optString("payToolName"));
                }
                if (data.has("cardNoEnd")) {
                    setCardNoEnd(data.optString("cardNoEnd"));
                }
                if (data.has("tradeResponseCode")) {
                    setTradeResponseCode(data.optString("tradeResponseCode"));
                }
                if (data.has("tradeResponseDesc")) {
                    setTradeResponseDesc(data.optString("tradeResponseDesc"));
                }
            }
        }

        /**
         * Reads the twelve strings in the exact order used by writeToParcel below.
         */
        protected OrderInfo(Parcel in) {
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

        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel in) {
                return new OrderInfo(in);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getFullBankName() {
            return fullBankName;
        }

        public void setFullBankName(String fullBankName) {
            this.fullBankName = fullBankName;
        }

        public String getPayTool() {
            return payTool;
        }

        public void setPayTool(String payTool) {
            this.payTool = payTool;
        }

        public String getPayToolName() {
            return payToolName;
        }

        public void setPayToolName(String payToolName) {
            this.payToolName = payToolName;
        }

        public String getCardNoEnd() {
            return cardNoEnd;
        }

        public void setCardNoEnd(String cardNoEnd) {
            this.cardNoEnd = cardNoEnd;
        }

        public String getTradeResponseCode() {
            return tradeResponseCode;
        }

        public void setTradeResponseCode(String tradeResponseCode) {
            this.tradeResponseCode = tradeResponseCode;
        }

        public String getTradeResponseDesc() {
            return tradeResponseDesc;
        }

        public void setTradeResponseDesc(String tradeResponseDesc) {
            this.tradeResponseDesc = tradeResponseDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here defines the parcel layout that the Parcel constructor relies on.
         * Add, remove or reorder fields on both sides together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
