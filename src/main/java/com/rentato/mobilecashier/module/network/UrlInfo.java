/*
 * Builds the cashier API endpoint URLs from a base host set at runtime. setHost stores the base
 * and derives HOST by appending "/payment/". Each getter appends a "v1/cashier/..." path to it, so
 * with base B getCardinfoUrl returns B + "/payment/v1/cashier/cardinfo_query". setHost has to run
 * before the getters, since HOST keeps its initial value until then; calling it again points every
 * later URL at the new base.
 */
package com.rentato.mobilecashier.module.network;

public class UrlInfo {


    /**
     * Holds the base exactly as passed to setHost; getUrl returns it without the "/payment/"
     * suffix.
     */
    private static String mUrl = "";

    private static String HOST = "";

    public static String getUrl() {
        return mUrl;
    }

    /**
     * Adds no separator handling: a base ending in "/" gives a double slash ("B/" becomes
     * "B//payment/"), and a null host becomes the text "null/payment/" through string
     * concatenation.
     */
    public static void setHost(String host) {
        UrlInfo.mUrl = host;
        HOST = UrlInfo.mUrl + "/payment/";
        // HOST_Test is derived from the same base, so the sTest branches differ from the HOST
        // branches only in their path suffixes, not in host.
        HOST_Test = UrlInfo.mUrl + "/payment/";
    }

    private static String HOST_Test = "";
    private static String HOST_Test1 = "https://dev-apis.cashier.example/payment/";
    /**
     * Getters that check this flag use HOST_Test when it is set and HOST otherwise. It starts
     * false and no method in this class changes it.
     */
    private static boolean sTest = false;

    public static String getCardinfoUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/cardinfo_query";
    }

    public static String getTradeUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/trade_result";
    }

    public static String getTradeInfoUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/trade_info";
    }

    public static String getShortMegSendUrl() {
        // The two branches differ in path as well as prefix: the sTest branch adds a ".html"
        // suffix.
        return sTest ? HOST_Test + "v1/cashier/shortmeg_send.html" :
                HOST + "v1/cashier/shortmeg_send";
    }

    public static String getQrDemoPay() {
        // Both branches hold the same literal, so this returns one fixed absolute URL whatever
        // setHost or sTest hold.
        return sTest ? "http://172.28.39.194:8036/pay/v1/qbpay/qrDemoPay.htm" :
                "http://172.28.39.194:8036/pay/v1/qbpay/qrDemoPay.htm";
    }

    // 获取银行卡列表
    public static String getBankListUrl() {
        return sTest ? HOST_Test + "v1/cashier/bank_list.htm" :
                HOST + "v1/cashier/bank_list";
    }

    public static String getPasswordSetUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/password_set";
    }

    /**
     * Built from HOST alone, ignoring sTest.
     */
    public static String getOpenQrCode() {
        return HOST + "v1/cashier/open_qr_qode";
    }


    public static String getPasswordVerifyUrl() {
        return sTest ? HOST_Test + "v1/cashier/password_veirfy.html" :
                HOST + "v1/cashier/password_veirfy";
    }

    public static String getMerBankcardsUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/binding_card_list";
    }

    public static String getTopayUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/old_card_pay";
    }

    public static String getNewTopayUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/confirm_pay";
    }

    public static String getMerchtndmegUrl() {
        // The branches use different path names, "sendmeg" and "send_msg", not just different
        // prefixes.
        return sTest ? HOST_Test + "v1/cashier/sendmeg" :
                HOST + "v1/cashier/send_msg";
    }

    public static String getPasswordPayUrl() {

        return (sTest ? HOST_Test : HOST) + "v1/cashier/password_pay";
    }

    public static String getToAuthUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/to_auth";
    }

    public static String getCheckVerify() {
        return HOST + "v1/cashier/verify_id_no";
    }

    public static String getShortMegVerifyUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/shortmeg_verify";
    }

    public static String getCardinfoQueryUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/cardinfo_query_v2";
    }

    public static String getIdVerifyUrl() {
        return (sTest ? HOST_Test : HOST) + "v1/cashier/id_verify_sms";
    }

    public static String getCheckPwd() {
        return sTest ? HOST_Test + "v1/cashier/paypwdAware.html" :
                HOST + "v1/cashier/paypwdAware";
    }

    /**
     * Every getter from here to the end of the class uses HOST directly and ignores sTest.
     */
    public static String getUnBinding() {
        return HOST + "v1/cashier/cancel_bind_card";
    }

    public static String getTransDetail() {
        return HOST + "v1/cashier/query_trade_detail";
    }

    public static String getPaymentCodePay() {
        return HOST + "v1/cashier/payment_code_pay";
    }

    public static String getCardInfo() {
        return HOST + "v1/cashier/query_card_info";
    }

    public static String getQueryCardList() {
        return HOST + "v1/cashier/query_bind_cards";
    }

    public static String getQueryTradeList() {
        return HOST + "v1/cashier/query_trade_list";
    }

    public static String getQuerQrPayTradeDetail() {
        return HOST + "v1/cashier/qr_pay_trade_etail";
    }

    public static String getCreatePaymentQrCode() {
        return HOST + "v1/cashier/create_qr_code";
    }


    public static String getBindingCard() {
        return HOST + "v1/cashier/apply_bind_card";
    }

    public static String getBindingCardConfirm() {
        return HOST + "v1/cashier/confirm_bind_card";
    }

    public static String getRegisterConfirm() {
        return HOST + "v1/cashier/open_account_onfirm";
    }

    public static String getSimMessage() {
        return HOST + "v1/cashier/send_message";
    }

    public static String getRegister() {
        return HOST + "v1/cashier/open_account";
    }


    public static String getRealNameInfo() {
        return HOST + "v1/cashier/query_member_info";
    }

    public static String getHasPassword() {
        return HOST + "v1/cashier/whether_set_password";
    }

    public static String getCheckCode() {
        return HOST + "v1/cashier/verify_message";
    }

    public static String getCheckPayPwd() {
        return HOST + "v1/cashier/verify_password";
    }

    public static String getSetPassword() {
        return HOST + "v1/cashier/set_password";
    }

}
