/*
 * Holds the flat set of string fields read from a payment form-input JSON object. The fields fall
 * into two groups, the one labelled 微信 and the one labelled 支付宝. The constructor copies each known
 * key into its field only when the key is present, so absent keys leave the field null and unknown
 * keys are ignored. Getters and setters expose the fields without conversion, and toString prints
 * them all. PasswordPayModel builds one of these from the formInputs object of a submitForm
 * response.
 */
package com.rentato.mobilecashier.model;

import org.json.JSONObject;

public class ExternalPayModel {
    /**
     * Declared ahead of both group labels, and filled from the appid key whichever group the rest
     * of the object belongs to.
     */
    private String appid;
    /**
     * 微信
     */
    private String noncestr;
    /**
     * Holds the value of the JSON key package. The field and its getter and setter use a different
     * name because package is a reserved word in Java.
     */
    private String packageW;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    /**
     * 支付宝
     */
    private String input_charset;
    private String it_b_pay;
    private String orderinfo;
    private String out_trade_no;
    private String partner;
    private String payment_type;
    private String seller_id;
    private String service;
    private String sign_type;
    private String total_fee;

    /**
     * Requires a non-null jsonObject, since has is called on it directly. Each value goes through
     * optString, which turns a non-string value into text, so a numeric timestamp of 1700000000 is
     * stored as the string "1700000000". The has check before each read keeps a missing key as
     * null rather than the empty string optString would return for it.
     */
    public ExternalPayModel(JSONObject jsonObject) {
        if (jsonObject.has("appid")) {
            appid = jsonObject.optString("appid");
        }
        if (jsonObject.has("noncestr")) {
            noncestr = jsonObject.optString("noncestr");
        }
        if (jsonObject.has("package")) {
            packageW = jsonObject.optString("package");
        }
        if (jsonObject.has("partnerid")) {
            partnerid = jsonObject.optString("partnerid");
        }
        if (jsonObject.has("prepayid")) {
            prepayid = jsonObject.optString("prepayid");
        }
        if (jsonObject.has("sign")) {
            sign = jsonObject.optString("sign");
        }
        if (jsonObject.has("timestamp")) {
            timestamp = jsonObject.optString("timestamp");
        }
        if (jsonObject.has("input_charset")) {
            input_charset = jsonObject.optString("input_charset");
        }
        if (jsonObject.has("it_b_pay")) {
            it_b_pay = jsonObject.optString("it_b_pay");
        }
        if (jsonObject.has("package")) {
            packageW = jsonObject.optString("package");
        }
        if (jsonObject.has("orderinfo")) {
            orderinfo = jsonObject.optString("orderinfo");
        }
        if (jsonObject.has("partner")) {
            partner = jsonObject.optString("partner");
        }
        if (jsonObject.has("payment_type")) {
            payment_type = jsonObject.optString("payment_type");
        }
        if (jsonObject.has("service")) {
            service = jsonObject.optString("service");
        }
        if (jsonObject.has("sign_type")) {
            sign_type = jsonObject.optString("sign_type");
        }
        if (jsonObject.has("total_fee")) {
            total_fee = jsonObject.optString("total_fee");
        }
        if (jsonObject.has("out_trade_no")) {
            out_trade_no = jsonObject.optString("out_trade_no");
        }
        if (jsonObject.has("seller_id")) {
            seller_id = jsonObject.optString("seller_id");
        }

    }

    /**
     * Getters return the stored strings as they are, so a key the source object lacked reads back
     * as null.
     */
    public String getAppid() {
        return appid;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderinfo() {
        return orderinfo;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackageW() {
        return packageW;
    }

    public String getPartner() {
        return partner;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * Setters overwrite a field without checks, so a value loaded by the constructor can be
     * replaced or cleared with null.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackageW(String packageW) {
        this.packageW = packageW;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order, each wrapped in single quotes, with
        // unset fields shown as null.
        return "ExternalPayModel{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageW='" + packageW + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", input_charset='" + input_charset + '\'' +
                ", it_b_pay='" + it_b_pay + '\'' +
                ", orderinfo='" + orderinfo + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", partner='" + partner + '\'' +
                ", payment_type='" + payment_type + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", service='" + service + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", total_fee='" + total_fee + '\'' +
                '}';
    }
}
