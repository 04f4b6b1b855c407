/*
 * Sends each cashier request to a server endpoint and hands the parsed reply back through a typed
 * Callback. Every request method follows one path: the request JSONObject is turned into text,
 * encrypted and wrapped by encryptBody, posted through the RequestManager singleton to a URL taken
 * from UrlInfo, and the reply body is parsed into a model whose constructor may throw
 * JSONException. The card calls unbindCard, queryCardList, createPaymentQrCode and
 * confirmBindingCard also pass the raw reply to CardInfoTasks.saveCardInfo, and deliver the model
 * only from that save listener's onStateChanged. createPaymentQrCode can also answer a failed
 * request from text read back by CardInfoTasks.loadCardInfo. The class keeps no state apart from
 * its lazily created shared instance.
 */
package com.rentato.mobilecashier.module.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rentato.mobilecashier.b.StatusListener;
import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.BindingCardConfirmModel;
import com.rentato.mobilecashier.model.BindingCardModel;
import com.rentato.mobilecashier.model.CardInfoModel;
import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.CheckIdNoModel;
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.model.CheckSimCodeModel;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.IsSetPasswordModel;
import com.rentato.mobilecashier.model.PasswordPayModel;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.model.RealNameInfoModel;
import com.rentato.mobilecashier.model.RegisterConfirmModel;
import com.rentato.mobilecashier.model.RegisterModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.model.SetPayPasswordModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.model.TransModel;
import com.rentato.mobilecashier.model.UnBindingCardModel;
import com.rentato.mobilecashier.module.network.request.RequestManager;
import com.rentato.mobilecashier.module.network.request.RequestMarker;
import com.rentato.mobilecashier.utils.CardInfoTasks;
import com.rentato.mobilecashier.utils.DesCipher;
import com.rentato.mobilecashier.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request facade with no per-request fields: each call builds its own anonymous listener that
 * captures that call's callback, so requests can be started on the shared instance in any order
 * and overlap without sharing results.
 */
public class CashierApi {

    /**
     * Assigned only inside getInstance; it stays null until the first call there.
     */
    private static CashierApi instance;

    /**
     * Returns the shared instance, creating it on first use. The outer check skips locking once
     * the instance exists; the inner check, made while holding the class lock, stops a second
     * thread that also saw null from building another instance.
     */
    public static CashierApi getInstance() {
        if (instance == null) {
            synchronized (CashierApi.class) {
                if (instance == null) {
                    instance = new CashierApi();
                }
            }
        }
        return instance;
    }

    // Encrypts the request JSON and wraps it in a JSON object; null if wrapping fails.
    private String encryptBody(String originalData) {
        // Encryption runs before wrapping, so the server receives the ciphertext as a JSON string
        // value rather than the plain request JSON.
        String encryptedString = DesCipher.encrypt(originalData);
        // A fresh wrapper per call; nothing is reused between requests.
        JSONObject result = new JSONObject();
        try {
            // The ciphertext is the only field, so the posted body is a one-field JSON object
            // whatever the request contained.
            result.put("", encryptedString);
            return result.toString();
        } catch (JSONException e) {
            // A null return is the signal every request method checks, reporting onFailure before
            // anything is posted.
            return null;
        }
    }

    /**
     * Posts the request to the transaction-detail URL and delivers a TransDetailModel. It returns
     * the RequestMarker that RequestManager.post gives back when a request is sent, and null in
     * every other case, so callers must handle a null marker.
     */
    public RequestMarker getTransDetail(JSONObject requestObject,
                                        final Callback<TransDetailModel> callback) {
        // A null callback skips the request entirely and falls through to the final return null,
        // so nothing is sent when the caller does not want the result.
        if (callback != null) {
            // A null request object returns without calling either callback method, unlike an
            // encryption failure, so a caller waiting on the callback would never hear back in
            // this case.
            if (requestObject == null) {
                return null;
            }

            // The whole request object is serialized with toString and encrypted as one string;
            // every field the server needs must already be in requestObject.
            String body = encryptBody(requestObject.toString());

            // The wrapping failure is reported through onFailure and stops before the network
            // call, so no marker is returned for it.
            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // The marker from post is what the caller receives. In the listener, headers,
            // responseMessage and statusCode are not read, so any reply that RequestManager routes
            // to onSuccess is treated as a body to parse.
            return RequestManager.getInstance().post(UrlInfo.getTransDetail(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The model is built and passed to the callback on whichever thread
                        // RequestManager uses to call onSuccess; this class does not switch
                        // threads.
                        TransDetailModel model = new TransDetailModel(responseJson);
                        callback.onSuccess(model);
                    } catch (JSONException e) {
                        // A body the model cannot parse becomes onFailure, so callers see
                        // malformed JSON and network errors the same way. Only JSONException is
                        // caught; any other exception from the constructor propagates to
                        // RequestManager.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log; the caller's onFailure gets none of
                    // it, and responseJson and statusCode are dropped.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                // Nothing is signalled to the caller when the request begins; callers wanting a
                // progress state must set it themselves before calling.
                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the open-QR-code URL and parses the reply as a PaycodeResult, the same model
     * queryQrPayDetail and payWithPaymentCode return. Null-callback and null-request handling
     * match getTransDetail.
     */
    public RequestMarker getOpenQrCode(JSONObject requestObject,
                                       final Callback<PaycodeResult> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as every other method; only the URL and the model type set this
            // method apart.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // A change to the shared request pattern, such as the failure handling, has to be
            // repeated here and in each sibling method, since none of them share a helper beyond
            // encryptBody.
            return RequestManager.getInstance().post(UrlInfo.getOpenQrCode(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A JSONException here means the body did not fit PaycodeResult; the
                        // caller gets onFailure rather than a partly filled model.
                        PaycodeResult model = new PaycodeResult(responseJson);
                        callback.onSuccess(model);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged and then reported without detail, as in the other plain request
                    // methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts an unbind request, then stores the raw reply through CardInfoTasks.saveCardInfo before
     * the caller hears of success. The Activity is used only for that save; it is captured by the
     * listener and stays referenced until the reply arrives.
     */
    public RequestMarker unbindCard(
            final Activity context,
            JSONObject requestObject, final Callback<UnBindingCardModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The context is not needed until the reply, so a wrapping failure is reported without
            // touching CardInfoTasks.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // The returned marker covers only the network request; the later save is not tied to
            // it.
            return RequestManager.getInstance().post(UrlInfo.getUnBinding(), body, new RequestManager.RequestListener() {
                @Override

                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {

                        // The model is parsed before saving, so a body that fails to parse is
                        // neither saved nor delivered; the catch below reports it instead.
                        final UnBindingCardModel cartListModel = new UnBindingCardModel(responseJson);

                        // The whole reply text is saved, not a field of the parsed model, and it
                        // is saved whatever status the model carries.
                        CardInfoTasks.saveCardInfo(context, responseJson, new StatusListener() {

                            @Override
                            public void onStateChanged(boolean success) {
                                // Success reaches the caller only from onStateChanged, and its
                                // success flag is not read, so the model is delivered even when
                                // the save reports false. If saveCardInfo does not call
                                // onStateChanged, the caller is not told anything.
                                callback.onSuccess(cartListModel);
                            }

                            // onResult and onFinish are not used for a save; only onStateChanged
                            // releases the result.
                            @Override
                            public void onResult(String result) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });

                    } catch (JSONException e) {
                        // Reached before any save starts, so a parse failure leaves stored card
                        // data as the earlier save left it.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // This failure path does not call saveCardInfo, so stored card data is left as
                    // the last save wrote it.
                    Logger.e("", exception);
                    callback.onFailure("");

                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Fetches the bound card list and saves the raw reply the same way unbindCard does. It takes a
     * plain Context rather than an Activity, which is enough because saveCardInfo also receives it
     * unchanged here.
     */
    public RequestMarker queryCardList(
            final Context context,
            JSONObject requestObject, final Callback<CardListModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }
            // The body is built before any use of the context, so a failed wrap ends the call
            // without starting a save.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }


            // Posts to the card-list URL; as elsewhere, the HTTP status passed to onSuccess is not
            // checked.
            return RequestManager.getInstance().post(UrlInfo.getQueryCardList(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {

                        // CardListModel is also the model createPaymentQrCode builds from both its
                        // live reply and its cached text.
                        final CardListModel cartListModel = new CardListModel(responseJson);

                        // Saving starts only after parsing succeeded, so what is stored always
                        // parsed at least once as a CardListModel.
                        CardInfoTasks.saveCardInfo(context, responseJson, new StatusListener() {

                            @Override
                            public void onStateChanged(boolean success) {
                                // As in unbindCard, delivery waits on the save listener and
                                // ignores its flag.
                                callback.onSuccess(cartListModel);
                            }

                            @Override
                            public void onResult(String result) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    } catch (JSONException e) {
                        // Parse failures skip the save and go straight to onFailure.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // A failed query neither reads nor clears the cache; createPaymentQrCode with
                    // isCache set is the only method here that answers from cached text.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the trade-info URL and delivers a TradeInfoModel; no context or caching is
     * involved, so the result goes straight to the callback.
     */
    public RequestMarker fetchTradeInfo(JSONObject requestObject,
                                        final Callback<TradeInfoModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getTradeInfoUrl(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // TradeInfoModel is also the model fetchMerBankcards returns, so both
                        // replies are read through the same type.
                        TradeInfoModel tradeInfoModel = new TradeInfoModel(responseJson);
                        callback.onSuccess(tradeInfoModel);
                    } catch (JSONException e) {
                        // Malformed trade info is reported as a plain failure.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {

                    // The log gets the exception text; the callback does not.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }

        return null;
    }


    /**
     * Requests a payment QR code and keeps the card cache in step with the outcome: a parsed reply
     * is saved when its status matches the expected code, other parsed replies and failures
     * without isCache save empty text instead, and a failure with isCache set answers from the
     * cache. The caller receives a CardListModel in every success case.
     */
    public RequestMarker createPaymentQrCode(final boolean isCache,
                                             final Activity context, JSONObject requestObject, final Callback<CardListModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }
            // Encoding happens first, so isCache has no effect on a wrapping failure: it is
            // reported at once.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }

            // Success and failure below each touch the card cache, unlike the plain request
            // methods.
            return RequestManager.getInstance().post(UrlInfo.getCreatePaymentQrCode(), body, new RequestManager.RequestListener() {
                @Override

                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {

                        // The model keeps the original reply even when the text to be saved is
                        // cleared below, so the caller still sees the server's status.
                        final CardListModel cartListModel = new CardListModel(responseJson);

                        Logger.e("", "");
                        // Only a successful response is stored as the card cache.
                        if (!"00000000".equals(cartListModel.getStatus())) {
                            // Only the local responseJson changes; cartListModel was already built
                            // from the original text. A reply with any other status is still
                            // delivered to onSuccess unchanged, while saveCardInfo receives empty
                            // text.
                            responseJson = "";
                        }

                        // Saving runs for every parsed reply, so a non-matching status leads to
                        // saving empty text rather than skipping the save.
                        CardInfoTasks.saveCardInfo(context, responseJson, new StatusListener() {

                            @Override
                            public void onStateChanged(boolean success) {
                                Logger.e("", "");
                                // Delivery waits for onStateChanged and does not read its flag, as
                                // in the other saving methods.
                                callback.onSuccess(cartListModel);
                            }

                            @Override
                            public void onResult(String result) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    } catch (JSONException e) {
                        // A reply that fails to parse is neither saved nor answered from the
                        // cache; it goes to onFailure even when isCache is set.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    Logger.e("", exception);


                    // isCache decides what a failed request does: true reads the cache and may
                    // still report success, false saves empty text and reports failure.
                    if (isCache) {
                        // Fall back to the cached card list.
                        CardInfoTasks.loadCardInfo(context, new StatusListener() {

                            // Loading reports through onResult, so this state callback is left
                            // empty.
                            @Override
                            public void onStateChanged(boolean success) {
                            }

                            @Override
                            public void onResult(String result) {

                                // Starts as null so the check below can tell a parsed cache from
                                // an empty or unreadable one.
                                com.rentato.mobilecashier.model.CardListModel cartListModel = null;
                                try {

                                    // TextUtils.isEmpty is true for both null and empty text, so a
                                    // missing cache skips parsing and leaves the model null.
                                    if (!TextUtils.isEmpty(result)) {

                                        cartListModel = new CardListModel(result);

                                        // Marks the model as read from the cache so callers can
                                        // tell it from a live reply; this is the only place in
                                        // this class that sets the flag.
                                        cartListModel.setCache(true);
                                    }

                                } catch (JSONException e) {
                                }
                                // Cached text that fails to parse is swallowed by the empty catch
                                // and leaves cartListModel null, so this check sends it to
                                // onFailure; only a model parsed from non-empty text reaches
                                // onSuccess.
                                if (!TextUtils.isEmpty(result) && cartListModel != null) {
                                    callback.onSuccess(cartListModel);
                                } else {
                                    callback.onFailure("");
                                }
                            }

                            // The outcome is already settled in onResult, so onFinish does
                            // nothing.
                            @Override
                            public void onFinish() {

                            }
                        });

                    } else {
                        // Starts saving empty text but does not wait for it: onFailure below is
                        // called without waiting for this listener.
                        CardInfoTasks.saveCardInfo(context, "", new StatusListener() {

                            @Override
                            public void onStateChanged(boolean success) {

                            }

                            @Override
                            public void onResult(String result) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                        // The caller learns of failure without the exception text, as in every
                        // other method.
                        callback.onFailure("");
                    }

                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Confirms a card binding and, like unbindCard, saves the raw reply through CardInfoTasks
     * before delivering a BindingCardConfirmModel. The earlier bindCard step further down neither
     * saves nor takes a context.
     */
    public RequestMarker confirmBindingCard(
            final Activity context,
            JSONObject requestObject, final Callback<BindingCardConfirmModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure ends the call before the Activity is used.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // Posts to the binding-confirm URL; the marker covers only this request, not the save
            // that follows.
            return RequestManager.getInstance().post(UrlInfo.getBindingCardConfirm(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {

                        // Parsing first keeps an unparseable reply out of the cache.
                        final BindingCardConfirmModel cartListModel = new BindingCardConfirmModel(responseJson);

                        // The reply is saved whatever its status, unlike createPaymentQrCode,
                        // which saves only replies with the matching status.
                        CardInfoTasks.saveCardInfo(context, responseJson, new StatusListener() {

                            @Override
                            public void onStateChanged(boolean success) {
                                // The confirmation model reaches the caller only once
                                // onStateChanged runs, whatever flag it carries.
                                callback.onSuccess(cartListModel);
                            }

                            @Override
                            public void onResult(String result) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });

                    } catch (JSONException e) {
                        // A parse failure is reported and nothing is saved.
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // No save and no cache fallback on failure.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the merchant bank-card URL; the reply is parsed with TradeInfoModel, the model
     * fetchTradeInfo uses, so callers read it through that type.
     */
    public RequestMarker fetchMerBankcards(JSONObject requestObject,
                                           final Callback<TradeInfoModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the other methods.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // No context parameter, so nothing about the reply is saved locally.
            return RequestManager.getInstance().post(UrlInfo.getMerBankcardsUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A body that does not fit TradeInfoModel becomes onFailure below.
                        TradeInfoModel merBankCardInfoModel = new TradeInfoModel(responseJson);
                        callback.onSuccess(merBankCardInfoModel);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Network failures are logged, then reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the card-info query URL and returns a BankCardBeanModel. fetchBankCard returns the
     * same model from a different URL, so the two differ only in endpoint.
     */
    public RequestMarker fetchBankCardInfo(JSONObject requestObject,
                                           final Callback<BankCardBeanModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The same encryption runs for every endpoint; nothing here depends on the card fields
            // inside the request.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // Uses getCardinfoQueryUrl, not the getCardinfoUrl of fetchBankCard; picking the wrong
            // method sends the request to the other endpoint.
            return RequestManager.getInstance().post(UrlInfo.getCardinfoQueryUrl(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The model is passed on as parsed; no status check happens in this class.
                        BankCardBeanModel cardBeanModel = new BankCardBeanModel(responseJson);
                        callback.onSuccess(cardBeanModel);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the card-info URL and parses a BankCardBeanModel, the sibling of fetchBankCardInfo
     * above.
     */
    public RequestMarker fetchBankCard(JSONObject requestObject,
                                       final Callback<BankCardBeanModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }
            // Wrapping failure goes to onFailure before any request.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            // The request uses getCardinfoUrl.
            return RequestManager.getInstance().post(UrlInfo.getCardinfoUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors surface as onFailure.
                        BankCardBeanModel cardBeanModel = new BankCardBeanModel(responseJson);
                        callback.onSuccess(cardBeanModel);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Only the log keeps the cause.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the merchant-message URL and parses the reply as a ResutlModel, the general result
     * model shared by several methods below.
     */
    public RequestMarker fetchMerchantMessage(JSONObject requestObject,
                                              final Callback<ResutlModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getMerchtndmegUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Any reply that parses as ResutlModel counts as success here, whatever
                        // status it carries.
                        ResutlModel bean = new ResutlModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Unlike the other request methods, this failure path does not log the
                    // exception text before calling onFailure, so the cause is lost entirely.
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the auth URL and delivers a ToAuthModel.
     */
    public RequestMarker requestAuth(JSONObject requestObject,
                                     final Callback<ToAuthModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }
            // The request is serialized and encrypted before any network work.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getToAuthUrl(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The auth reply reaches the caller unchanged once it parses.
                        ToAuthModel bean = new ToAuthModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure is logged and reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts a trade to the trade URL and returns a ResutlModel. A parsed reply goes to onSuccess
     * even if the trade itself was refused, so callers must check the model's own status.
     */
    public RequestMarker submitTrade(JSONObject requestObject,
                                     final Callback<ResutlModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encoding as every method; the trade fields travel only inside the encrypted
            // text.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getTradeUrl(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors are the only reason this path reports failure.
                        ResutlModel bean = new ResutlModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Network failures are logged and reported.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }


    /**
     * Posts to the password-pay URL and parses a PasswordPayModel. confirmPasswordPay posts to the
     * same URL but parses a ResutlModel, so choosing between them decides only which model the
     * caller receives.
     */
    public RequestMarker payWithPassword(JSONObject requestObject,
                                         final Callback<PasswordPayModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The encrypted request text is the whole body.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getPasswordPayUrl(), body, new RequestManager.RequestListener() {
                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A body that does not fit PasswordPayModel becomes onFailure.
                        PasswordPayModel bean = new PasswordPayModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the ID-verify URL and delivers an IdVerifyModel.
     */
    public RequestMarker verifyId(JSONObject requestObject,
                                  final Callback<IdVerifyModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the rest of the class.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getIdVerifyUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Delivered as parsed, with no status check in this class.
                        IdVerifyModel bean = new IdVerifyModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged, then reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the short-message verify URL and returns a ResutlModel; checkSimCode uses a
     * different URL and a CheckSimCodeModel.
     */
    public RequestMarker verifyShortMessage(JSONObject requestObject,
                                            final Callback<ResutlModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure is reported before the network call.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getShortMegVerifyUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Any parseable reply is passed on as success.
                        ResutlModel bean = new ResutlModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the password-set URL and returns a ResutlModel. setPayPassword uses a different
     * URL, getSetPassword, and a SetPayPasswordModel, so the two are not interchangeable.
     */
    public RequestMarker setPassword(JSONObject requestObject,
                                     final Callback<ResutlModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getPasswordSetUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors become onFailure.
                        ResutlModel bean = new ResutlModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure is logged and reported.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the same password-pay URL as payWithPassword, but parses the reply as a ResutlModel
     * instead of a PasswordPayModel.
     */
    public RequestMarker confirmPasswordPay(JSONObject requestObject, final Callback<ResutlModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The request is encoded exactly as in payWithPassword; only the parsing differs.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getPasswordPayUrl(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A reply that parses as ResutlModel succeeds even if it would not fit
                        // PasswordPayModel.
                        ResutlModel bean = new ResutlModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged, then reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {
                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the register URL and delivers a RegisterModel; confirmRegister below uses a
     * separate URL and model.
     */
    public RequestMarker register(JSONObject requestObject,
                                  final Callback<RegisterModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the other methods.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getRegister(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The parsed model goes straight to the caller.
                        RegisterModel bean = new RegisterModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the register-confirm URL and delivers a RegisterConfirmModel; this class does not
     * link it to an earlier register call, so the request object must carry whatever ties the two
     * together.
     */
    public RequestMarker confirmRegister(JSONObject requestObject,
                                         final Callback<RegisterConfirmModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure ends the call before any request.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getRegisterConfirm(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors surface as onFailure.
                        RegisterConfirmModel bean = new RegisterConfirmModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the set-password URL from getSetPassword and delivers a SetPayPasswordModel.
     */
    public RequestMarker setPayPassword(JSONObject requestObject,
                                        final Callback<SetPayPasswordModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getSetPassword(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A body that does not fit SetPayPasswordModel becomes onFailure.
                        SetPayPasswordModel bean = new SetPayPasswordModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged and reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the SIM-message URL and delivers a SendSimMessageModel; checkSimCode is the
     * separate call that sends the code back.
     */
    public RequestMarker sendSimMessage(JSONObject requestObject,
                                        final Callback<SendSimMessageModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The request is serialized and encrypted before sending.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getSimMessage(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Delivered as parsed, with no status check in this class.
                        SendSimMessageModel bean = new SendSimMessageModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the check-code URL and delivers a CheckSimCodeModel.
     */
    public RequestMarker checkSimCode(JSONObject requestObject,
                                      final Callback<CheckSimCodeModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the rest of the class.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getCheckCode(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A parseable reply counts as success whatever it says about the code.
                        CheckSimCodeModel bean = new CheckSimCodeModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged, then reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the URL from getCheckVerify and delivers a CheckIdNoModel; verifyId uses a
     * different URL and model.
     */
    public RequestMarker checkIdNo(JSONObject requestObject,
                                   final Callback<CheckIdNoModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure goes to onFailure before any request.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getCheckVerify(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors become onFailure.
                        CheckIdNoModel bean = new CheckIdNoModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the trade-list URL and delivers a TransModel; any paging fields must already be in
     * requestObject, since the class adds none.
     */
    public RequestMarker queryTradeList(JSONObject requestObject,
                                        final Callback<TransModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // The whole request object is encrypted as one string.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getQueryTradeList(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The list model is passed on as parsed.
                        TransModel bean = new TransModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the URL from getHasPassword and delivers an IsSetPasswordModel.
     */
    public RequestMarker isPasswordSet(JSONObject requestObject,
                                       final Callback<IsSetPasswordModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getHasPassword(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A body that does not fit IsSetPasswordModel becomes onFailure.
                        IsSetPasswordModel bean = new IsSetPasswordModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged and reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the URL from getCardInfo and delivers a CardInfoModel; unlike queryCardList it
     * takes no context and saves nothing locally.
     */
    public RequestMarker queryCardInfo(JSONObject requestObject,
                                       final Callback<CardInfoModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the other methods.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getCardInfo(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors surface as onFailure.
                        CardInfoModel bean = new CardInfoModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }

                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the real-name-info URL and delivers a RealNameInfoModel.
     */
    public RequestMarker queryRealNameInfo(JSONObject requestObject,
                                           final Callback<RealNameInfoModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure is reported before the network call.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getRealNameInfo(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Delivered as parsed, with no status check in this class.
                        RealNameInfoModel bean = new RealNameInfoModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the check-pay-password URL and delivers a CheckPayPwdModel; whether the password
     * matched is left to the model, since any parseable reply counts as success here.
     */
    public RequestMarker checkPayPassword(JSONObject requestObject,
                                          final Callback<CheckPayPwdModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getCheckPayPwd(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A body that does not fit CheckPayPwdModel becomes onFailure.
                        CheckPayPwdModel bean = new CheckPayPwdModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged, then reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts the first binding step to the binding-card URL and delivers a BindingCardModel; unlike
     * confirmBindingCard it saves nothing through CardInfoTasks.
     */
    public RequestMarker bindCard(JSONObject requestObject,
                                  final Callback<BindingCardModel> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same body encoding as the rest of the class.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getBindingCard(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // The model goes straight to the caller once it parses.
                        BindingCardModel bean = new BindingCardModel(responseJson);
                        callback.onSuccess(bean);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // The exception text goes only to the log.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the QR pay trade-detail URL and parses a PaycodeResult, the model getOpenQrCode and
     * payWithPaymentCode also return.
     */
    public RequestMarker queryQrPayDetail(JSONObject requestObject,
                                          final Callback<PaycodeResult> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // A wrapping failure ends the call before any request.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getQuerQrPayTradeDetail(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // Parsing errors become onFailure.
                        PaycodeResult model = new PaycodeResult(responseJson);
                        callback.onSuccess(model);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Failure handling matches the other plain request methods.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Posts to the payment-code pay URL and delivers a PaycodeResult, so callers can read it with
     * the same code that handles queryQrPayDetail replies.
     */
    public RequestMarker payWithPaymentCode(JSONObject requestObject,
                                            final Callback<PaycodeResult> callback) {
        if (callback != null) {
            if (requestObject == null) {
                return null;
            }

            // Same encryption and wrapping as every request method.
            String body = encryptBody(requestObject.toString());

            if (body == null) {
                callback.onFailure("");
                return null;
            }
            return RequestManager.getInstance().post(UrlInfo.getPaymentCodePay(), body, new RequestManager.RequestListener() {

                @Override
                public void onSuccess(String responseJson, Map<String, String> headers, String responseMessage, int statusCode) {
                    try {
                        // A parseable reply counts as success even if the payment itself failed;
                        // the caller must check the model.
                        PaycodeResult model = new PaycodeResult(responseJson);
                        callback.onSuccess(model);
                    } catch (JSONException e) {
                        callback.onFailure("");
                    }
                }

                @Override
                public void onFailure(String exception, String responseJson, int statusCode) {
                    // Logged and reported without detail.
                    Logger.e("", exception);
                    callback.onFailure("");
                }

                @Override
                public void onStart() {

                }
            }, 0);
        }
        return null;
    }

    /**
     * Result sink for one request. onSuccess carries a parsed model; onFailure is the only error
     * channel, and the methods here pass it none of the exception text, so the cause is found only
     * in the log.
     */
    public interface Callback<T> {
        /**
         * A model here only means the reply parsed; its own status can still report a server-side
         * refusal, as createPaymentQrCode's status check shows, and createPaymentQrCode may
         * deliver a model read from the cache.
         */
        public void onSuccess(T result);

        /**
         * Called for a failed wrap, a network failure, a reply that does not parse, and in
         * createPaymentQrCode a cache that is empty or unreadable; it is not called for a null
         * request object.
         */
        public void onFailure(String exception);
    }
}
