/*
 * Builds the JSON request bodies for the cashier's network calls. Each public method creates a
 * fresh JSONObject, writes its arguments under fixed keys and returns it for the caller to send.
 * Every builder that takes customerNo and userNo also stamps a requestTime from getTime. The
 * builders keyed by id and token, from getTopay onward, carry no timestamp. The single shared
 * instance holds no state, so calls may come in any order and no result depends on an earlier one.
 */
package com.rentato.mobilecashier.module.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestModel {
    /**
     * Stays null until the first getInstance call, then holds the one instance returned to every
     * later caller.
     */
    private static RequestModel sInstance = null;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static RequestModel getInstance() {
        if (sInstance == null) {
            synchronized (RequestModel.class) {
                if (sInstance == null) {
                    sInstance = new RequestModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns wall-clock milliseconds as a decimal string, so requestTime goes out as a JSON
     * string rather than a number; a reading of 1234 ms gives "1234". Each call reads the clock
     * anew, so two calls within one request can differ.
     */
    private String getTime() {
        return System.currentTimeMillis() + "";
    }

    /**
     * 删除绑定的银行卡
     *
     * @param customerNo
     * @param userNo
     * @param cardId
     * @param token
     * @return
     */
    public JSONObject getUnBindingCard(String customerNo, String userNo, String cardId, String token) {
        // The variable starts null, but new JSONObject() cannot throw JSONException. The object is
        // therefore assigned before any put, and this method (like every builder below) never
        // returns null.
        JSONObject object = null;
        try {
            object = new JSONObject();
            // org.json removes the key when put receives a null value, so a null argument gives a
            // body without that field rather than a JSON null; the same holds in every builder
            // here.
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            // Names the card to unbind by cardId, not by card number, and sends token with it.
            object.put("cardId", cardId);
            object.put("token", token);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param outTradeNo
     * @param cardNo
     * @param holderName
     * @param holderIdType
     * @param holderIdNo
     * @param holderMobile
     * @param bindingType
     * @return
     */
    public JSONObject getBindingCard(String customerNo,
                                     String userNo,
                                     String outTradeNo,
                                     String cardNo,
                                     String holderName,
                                     String holderIdType,
                                     String holderIdNo,
                                     String holderMobile,
                                     String bindingType) {
        // Writes the card number and holder identity plus bindingType, but no verifyCode, bankCode
        // or cardType; getBindingCardConfirm adds those three and drops bindingType.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("outTradeNo", outTradeNo);//外部交易号
            object.put("cardNo", cardNo);//卡号
            object.put("holderName", holderName);//用户名
            object.put("holderIdType", holderIdType);//证件类型
            object.put("holderIdNo", holderIdNo);//证件号码
            object.put("holderMobile", holderMobile);//手机号码
            object.put("bindingType", bindingType);//绑卡类型
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param outTradeNo
     * @param bankCode
     * @param cardType
     * @param cardNo
     * @param holderName
     * @param holderIdType
     * @param holderIdNo
     * @param holderMobile
     * @param verifyCode
     * @return
     */
    public JSONObject getBindingCardConfirm(String customerNo,
                                            String userNo,
                                            String outTradeNo,
                                            String bankCode,
                                            String cardType,
                                            String cardNo,
                                            String holderName,
                                            String holderIdType,
                                            String holderIdNo,
                                            String holderMobile,
                                            String verifyCode) {
        // Nothing is kept between calls, so a caller moving from getBindingCard to this method
        // must pass outTradeNo and the card and holder details again, together with bankCode,
        // cardType and verifyCode.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("outTradeNo", outTradeNo);//外部交易号
            object.put("bankCode", bankCode);//银行代码
            object.put("cardType", cardType);//卡类型
            object.put("cardNo", cardNo);//卡号
            object.put("holderName", holderName);//用户名
            object.put("holderIdType", holderIdType);//证件类型
            object.put("holderIdNo", holderIdNo);//证件号
            object.put("holderMobile", holderMobile);//手机号
            object.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param cardNo
     * @return
     */
    public JSONObject getQueryCardInfo(String customerNo, String userNo, String cardNo) {
        // Looks up a card by its full card number, whereas getUnBindingCard addresses a card by
        // cardId.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            object.put("cardNo", cardNo);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @return
     */
    public  JSONObject getQueryCardList(String customerNo, String userNo) {
        // Only the identity fields and the timestamp are sent, with no filter or paging field,
        // unlike getQueryTradeList.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }
    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param payTool
     * @param pageNum
     * @return
     */
    public  JSONObject getQueryTradeList(String customerNo, String userNo,String payTool, int pageNum) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            object.put("payTool", payTool);
            // Put as an int, so it serialises as a JSON number (2, not "2"), unlike the string
            // fields. Any int, including zero or a negative value, is written unchanged.
            object.put("pageNum", pageNum);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param token
     * @param outTradeNo
     * @param cardId
     * @param tradeCustomerNo
     * @param tradeSubType
     * @return
     */
    public  JSONObject getPaymentCodePay(String customerNo, String userNo,String token, String outTradeNo,String cardId,String tradeCustomerNo,String tradeSubType) {
        // customerNo and tradeCustomerNo are separate arguments written under separate keys, so
        // passing the same value to both still sends both keys. Like getUnBindingCard, this body
        // carries both cardId and token.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            object.put("token", token);
            object.put("outTradeNo", outTradeNo);
            object.put("cardId", cardId);
            object.put("tradeCustomerNo", tradeCustomerNo);
            object.put("tradeSubType", tradeSubType);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }


    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param tradeNo
     * @param merQrCode
     * @return
     */
    public JSONObject getTransDetail(String customerNo, String userNo, String tradeNo,String merQrCode) {
        // merQrCode is written like any other string field. The three-argument overload below
        // routes here, so both forms give the same key set.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            object.put("tradeNo", tradeNo);
            object.put("merQrCode",merQrCode);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    public JSONObject getTransDetail(String customerNo, String userNo, String tradeNo) {
        // Passes a non-null value, so merQrCode stays in the body instead of being dropped by put.
        return getTransDetail(customerNo,userNo,tradeNo,"");
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param outTradeNo
     * @param bankCode
     * @param cardType
     * @param cardNo
     * @param holderName
     * @param holderIdType
     * @param holderIdNo
     * @param holderMobile
     * @param verifyCode
     * @return
     */
    public JSONObject getRegisterConfirmInfo(String customerNo,
                                             String userNo,
                                             String outTradeNo,
                                             String bankCode,
                                             String cardType,
                                             String cardNo,
                                             String holderName,
                                             String holderIdType,
                                             String holderIdNo,
                                             String holderMobile,
                                             String verifyCode) {
        // Takes the same eleven arguments and writes the same twelve keys, requestTime included,
        // as getBindingCardConfirm, only in a different put order. The two bodies cannot be told
        // apart by content.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("outTradeNo", outTradeNo);//外部交易号
            object.put("cardNo", cardNo);//卡号
            object.put("holderName", holderName);//用户名
            object.put("holderIdType", holderIdType);//证件类型
            object.put("holderIdNo", holderIdNo);//证件号码
            object.put("holderMobile", holderMobile);//手机号码
            object.put("bankCode", bankCode);
            object.put("cardType", cardType);
            object.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param outTradeNo
     * @param cardNo
     * @param holderName
     * @param holderIdType
     * @param holderIdNo
     * @param holderMobile
     * @return
     */
    public JSONObject getRegisterInfo(String customerNo,
                                      String userNo,
                                      String outTradeNo,
                                      String cardNo,
                                      String holderName,
                                      String holderIdType,
                                      String holderIdNo,
                                      String holderMobile) {
        // Writes the same keys as getBindingCard minus bindingType. It is the form without
        // verifyCode, bankCode and cardType of getRegisterConfirmInfo.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("outTradeNo", outTradeNo);//外部交易号
            object.put("cardNo", cardNo);//卡号
            object.put("holderName", holderName);//用户名
            object.put("holderIdType", holderIdType);//证件类型
            object.put("holderIdNo", holderIdNo);//证件号码
            object.put("holderMobile", holderMobile);//手机号
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param verifyCode
     * @return
     */
    public JSONObject getCheckCode(String customerNo, String userNo, String verifyCode) {
        // The code travels with only customerNo, userNo and requestTime; no outTradeNo or phone
        // number is included to tie it to an earlier request.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("verifyCode", verifyCode);//验证码
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @return
     */
    public JSONObject getHasPassword(String customerNo, String userNo) {
        // Builds exactly the same three-key body as getSendSimMessage and getRealNameInfo. The
        // methods differ only by name, so one body cannot be told from another by content.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @return
     */
    public JSONObject getSendSimMessage(String customerNo, String userNo) {
        // Identical in content to getHasPassword and getRealNameInfo: only customerNo, userNo and
        // requestTime.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param holderIdNo
     * @return
     */
    public JSONObject getCheckIdNo(String customerNo, String userNo, String holderIdNo) {
        // holderIdNo is sent exactly as given, with no trimming or format check in this method.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户ID
            object.put("requestTime", getTime());//请求时间
            object.put("holderIdNo", holderIdNo);//证件号码
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param payPassword
     * @return
     */
    public JSONObject getCheckPayPwd(String customerNo, String userNo, String payPassword) {
        // payPassword is written exactly as passed in; this method applies no hashing or encoding,
        // so the body carries whatever form the caller supplies.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//客户号
            object.put("userNo", userNo);//用户id
            object.put("requestTime", getTime());//请求时间
            object.put("payPassword", payPassword);//支付密码
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @param outTradeNo
     * @param passwordType
     * @param payPassword
     * @param token
     * @return
     */
    public JSONObject getSetPayPassword(String customerNo,
                                        String userNo,
                                        String outTradeNo,
                                        String passwordType,
                                        String payPassword,
                                        String token ) {
        // This is the only builder in the customerNo group that carries passwordType. It pairs
        // outTradeNo with token, which is written last.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户id
            object.put("requestTime", getTime());//请求时间
            object.put("outTradeNo", outTradeNo);//外部交易号
            object.put("passwordType", passwordType);//密码类型
            object.put("payPassword", payPassword);//支付密码
            object.put("token",token);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * json对象
     *
     * @param customerNo
     * @param userNo
     * @return
     */
    public JSONObject getRealNameInfo(String customerNo, String userNo) {
        // Same three keys as getHasPassword and getSendSimMessage.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);//商户号
            object.put("userNo", userNo);//用户id
            object.put("requestTime", getTime());//请求时间
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 付款接口
     *
     * @param id
     * @param token
     * @param cardId
     * @param payTool
     * @return
     */
    public JSONObject getTopay(String id, String token, String cardId, String payTool) {
        // First of the builders keyed by id and token. No customerNo, userNo or requestTime is
        // written, so these bodies carry no timestamp unless the caller adds one.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("cardId", cardId);
            object.put("payTool", payTool);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 实名验证
     *
     * @param id
     * @param token
     * @param holderIdNo
     * @param passwordType
     * @return
     */
    public JSONObject getIdVerify(String id, String token, String holderIdNo, String passwordType) {
        // Same fields as getMsgVerify without verifyCode; both send passwordType alongside the
        // identity number.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("holderIdNo", holderIdNo);
            object.put("passwordType", passwordType);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 短信验证
     *
     * @param id
     * @param token
     * @param verifyCode
     * @param holderIdNo
     * @param passwordType
     * @return
     */
    public JSONObject getMsgVerify(String id, String token, String verifyCode, String holderIdNo, String passwordType) {
        // Adds verifyCode to getIdVerify's fields, so the id, token, holderIdNo and passwordType
        // used there can be passed again here unchanged.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("verifyCode", verifyCode);
            object.put("holderIdNo", holderIdNo);
            object.put("passwordType", passwordType);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 信息获取
     *
     * @param id
     * @param token
     * @return
     */
    public JSONObject getInfo(String id, String token) {
        // The smallest body of all: just id and token.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 银行卡信息
     *
     * @param id
     * @param token
     * @param cardNo
     * @return
     */
    public JSONObject getCardInfo(String id, String token, String cardNo) {
        // The same card-number lookup as getQueryCardInfo, but keyed by id and token instead of
        // customerNo, userNo and requestTime.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("cardNo", cardNo);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 发送短信
     *
     * @param id
     * @param token
     * @param phone
     * @param cardType
     * @param cardCvv
     * @param cvvNo
     * @param cardExp
     * @param holderIdType
     * @param holderIdNo
     * @param cardId
     * @return
     */
    public JSONObject getSendmeg(String id, String token, String phone, String cardType, String cardCvv, String cvvNo, String cardExp, String holderIdType, String holderIdNo, String cardId, String name, String verifyCode, String payTool, String bankCode) {
        // Some parameters are written under keys with other names: phone becomes holderMobile,
        // cvvNo becomes cardNo and name becomes holderName. The key, not the parameter name, is
        // what reaches the body. The fourteen arguments map one-to-one to fourteen keys.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("holderMobile", phone);
            object.put("cardType", cardType);
            object.put("cardCvv", cardCvv);
            object.put("cardNo", cvvNo);
            object.put("cardExp", cardExp);
            object.put("holderIdType", holderIdType);
            object.put("holderIdNo", holderIdNo);
            object.put("verifyCode", verifyCode);
            object.put("cardId", cardId);
            object.put("holderName", name);
            object.put("payTool", payTool);
            object.put("bankCode", bankCode);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 会员信息
     *
     * @param id
     * @param token
     * @param packageName
     * @return
     */
    public JSONObject getMerberInfo(String id, String token, String packageName) {
        // packageName is the only field written beyond id and token.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("packageName", packageName);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 设置密码
     *
     * @param id
     * @param token
     * @param payPassword
     * @param payTool
     * @return
     */
    public JSONObject getPasswrodSet(String id, String token, String payPassword, String passwordType, String holderIdNo, String verifyCode, String payTool) {
        // Carries payPassword together with the holderIdNo, passwordType and verifyCode fields
        // that getMsgVerify sends, so values gathered for that call can be passed here too, along
        // with payTool.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("payPassword", payPassword);
            object.put("passwordType", passwordType);
            object.put("holderIdNo", holderIdNo);
            object.put("verifyCode", verifyCode);
            object.put("payTool", payTool);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * @param id
     * @param token
     * @param payPassword
     * @return
     */
    public JSONObject getCheckPwd(String id, String token, String payPassword) {
        // Checks the password under id and token. getCheckPayPwd sends the same payPassword key
        // under customerNo, userNo and requestTime instead.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("payPassword", payPassword);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 密码支付
     *
     * @param id
     * @param token
     * @param payPassword
     * @param payTool
     * @param bankCode
     * @param cardId
     * @param cardType
     * @return
     */
    public JSONObject getPasswordPay(String id, String token, String payPassword, String payTool, String bankCode, String cardId, String cardType) {
        // Pays with a card identified by cardId, adding bankCode, cardType and payPassword.
        // getTopay sends cardId and payTool but no password.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("payPassword", payPassword);
            object.put("payTool", payTool);
            object.put("bankCode", bankCode);
            object.put("cardId", cardId);
            object.put("cardType", cardType);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 新银行卡支付
     *
     * @return
     */
    public JSONObject getAddCardPay(String id, String token, String payPassword, String payTool, String cardType, String bankCode,
                                    String bankName, String passwordType, String cardNo, String cardExp, String holderIdType,
                                    String holderIdNo, String holderMobile, String holderName, String verifyCode) {
        // Sends the full card (cardNo, cardExp) and holder details instead of a cardId. bankName
        // is written by no other builder. The fifteen arguments map one-to-one to fifteen keys.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", id);
            object.put("token", token);
            object.put("payPassword", payPassword);
            object.put("payTool", payTool);
            object.put("cardType", cardType);
            object.put("bankCode", bankCode);
            object.put("bankName", bankName);
            object.put("passwordType", passwordType);
            object.put("cardNo", cardNo);
            object.put("cardExp", cardExp);
            object.put("holderIdType", holderIdType);
            object.put("holderIdNo", holderIdNo);
            object.put("holderMobile", holderMobile);
            object.put("holderName", holderName);
            object.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 获取二维码信息
     *
     * @param customerNo 商户号
     * @param userNo     用户ID
     * @param amount     测试金额
     * @return
     */
    public JSONObject getQrDemoPay(String customerNo, String userNo, String amount, String qrCodeAllNum) {
        // The clock is read once and reused, so requestTime and outTradeNo always match; two
        // separate getTime calls could differ by a millisecond. Because outTradeNo is that
        // millisecond value, two calls within the same millisecond give the same outTradeNo.
        String time = getTime();
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", time);
            // amount arrives as a string and is written unparsed, so no number format is checked
            // here.
            object.put("amount", amount);
            object.put("qrCodeAllNum", qrCodeAllNum);
            object.put("outTradeNo", time);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }

    /**
     * 获取二维码订单详情
     *
     * @param customerNo
     * @param userNo
     * @param qrCodes
     * @return
     */
    public JSONObject getQrPayTradeDetail(String customerNo, String userNo, JSONArray qrCodes) {
        // The only builder with a nested value: qrCodes is placed as a JSON array inside the body,
        // and a null array drops the key like any other null value.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customerNo", customerNo);
            object.put("userNo", userNo);
            object.put("requestTime", getTime());
            object.put("qrCodes", qrCodes);
        } catch (JSONException e) {
            // 返回已写入的部分
        }
        return object;
    }
}
