/*
 * Polls the backend for the result of a scan-code payment. startQuery records the auth code, trade
 * number and callback, then doQuery sends a trade-detail request through CashierApi. Each response
 * either ends the run with exactly one callback or triggers scheduleRetry, which posts another
 * doQuery on the main looper one second later. Two AtomicBooleans gate this: loading stops
 * overlapping requests, and finished blocks new queries and discards late responses. stopQuery
 * sets both flags and drops pending posts, so openQuery must clear them before startQuery can
 * query again.
 */
package com.rentato.mobilecashier.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫码支付结果查询
 */

public class PaycodeQuery {
    private static final String logTag = "com.rentato.mobilecashier.utils.m"; //日志tag
    private QueryCallback callback;
    private String outTradeNo; //商户订单号
    private String authCode; //授权码
    private int retryCount = 0; //当前重试次数
    private int maxRetry = 60; //最大重试次数
    private AtomicBoolean loading = new AtomicBoolean(false); //是否正在查询
    private AtomicBoolean finished = new AtomicBoolean(false); //支付结束
    private Handler handler = new Handler(Looper.getMainLooper()); //重试计时

    public interface QueryCallback {
        void onSuccess(PaycodeResult.TradeDetaivo detail);
        void onProcessing(PaycodeResult result);
        void onInvalid(PaycodeResult.TradeDetaivo detail);
        void onOrderClosed(PaycodeResult result);
        void onFailed(PaycodeResult.TradeDetaivo detail);
    }

    /**
     * The nested holder class creates the instance lazily on the first getInstance call; the JVM's
     * class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final PaycodeQuery instance = new PaycodeQuery();
    }

    public static PaycodeQuery getInstance(){
        return SingletonHolder.instance;
    }

    private JSONObject buildQueryRequest() {
        JSONArray array = new JSONArray();
        // The auth code goes first only when it is non-empty, so the array holds either [authCode,
        // outTradeNo] or just [outTradeNo].
        if (!TextUtils.isEmpty(this.authCode)) array.put(this.authCode);
        array.put(this.outTradeNo);
        // Customer and user numbers are read from CashierSession on every query, so changes there
        // take effect on the next retry.
        return RequestModel.getInstance().getQrPayTradeDetail(CashierSession.getInstance().getCustomerNo(),CashierSession.getInstance().getUserNo(), array);
    }

    private void doQuery() {
        JSONObject requestObj = buildQueryRequest();
        // Stops a posted retry from sending a second request while an earlier one is still
        // awaiting its response.
        if (loading.get()) {
            Logger.i(logTag,"正在loading。。。。。。。。" + retryCount);
            return;
        }
        if (finished.get()) {
            Logger.i(logTag,"已经结束。。。。。。。。" + retryCount);
            return;
        }
        loading.set(true);
        Logger.i(logTag,"执行查询码" + requestObj.toString());
        CashierApi.getInstance().queryQrPayDetail(requestObj, new CashierApi.Callback<PaycodeResult>() {
            @Override
            public void onSuccess(PaycodeResult rsp) {
                loading.set(false);
                Logger.i(logTag,"支付结果查询返回。。。。。。。。" + retryCount);
                // Once stopQuery or an earlier result has set finished, this response is dropped
                // without scheduling a retry.
                if (finished.get()) {
                    Logger.i(logTag,"已经结束请求无需返回数据。。。。。。。。" + retryCount);
                    return;
                }
                if ("00000000".equals(rsp.getStatus())
                        && rsp != null && rsp.getTradeDetailVo() != null) {
                    if ("S".equals(rsp.getTradeDetailVo().getStatus())) { //支付成功确认
                        finished.set(true);
                        callback.onSuccess(rsp.getTradeDetailVo());
                        return;
                    } else if ("O".equals(rsp.getTradeDetailVo().getStatus())) {
                        String responseCode = rsp.getTradeDetailVo().getTradeResponseCode();
                        // These two response codes end the run through onProcessing but fall
                        // through to scheduleRetry; the posted doQuery then returns at the
                        // finished check.
                        if ("010260074".equals(responseCode) || "010260075".equals(responseCode)) {
                            finished.set(true);
                            callback.onProcessing(rsp);
                        } else {
                            finished.set(true);
                            callback.onOrderClosed(rsp);
                            return;
                        }
                    } else if ("I".equals(rsp.getTradeDetailVo().getStatus())) { //待支付
                        finished.set(true);
                        callback.onInvalid(rsp.getTradeDetailVo());
                        return;
                    } else if ("F".equals(rsp.getTradeDetailVo().getStatus())) { //支付失败
                        finished.set(true);
                        callback.onFailed(rsp.getTradeDetailVo());
                        return;
                    }
                }
                // Reached for a non-"00000000" status, a missing trade detail or any unrecognised
                // trade status; each of these uses one retry from the budget.
                scheduleRetry();
            }
            @Override
            public void onFailure(String err) {
                loading.set(false);
                // Network failures retry on the same one-second schedule and draw on the same
                // counter as unfinished results.
                scheduleRetry();
                if (PaySession.getInstance().getDialogController() == null) {
                }
            }
        });
    }

    private void scheduleRetry() {
        // The count is checked from 0 to 60 before the increment, so a run makes at most 61
        // retries, 62 queries in all. The next query is sent a second later, so a run covers the
        // code's 59 seconds until the code refreshes and starts a new run.
        if (this.retryCount >= 0 && this.retryCount <= this.maxRetry) {
            this.retryCount += 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doQuery();
                }
            }, 1000);
        }
    }

    public void startQuery(String authCode, String outTradeNo, QueryCallback callback) {
        Logger.e(logTag,"startQuery");
        this.callback = callback;
        // Only the counter is reset here; if finished or loading is still true from stopQuery,
        // doQuery returns at once until openQuery clears them.
        this.retryCount = 0;
        this.outTradeNo = outTradeNo;
        this.authCode = authCode;
        doQuery();
    }

    public void openQuery() {
        Logger.e(logTag,"openQuery");
        // Only clears the gates and sends nothing; a query starts only through startQuery.
        loading.set(false);
        finished.set(false);
    }
    public void stopQuery() {
        Logger.e(logTag,"stopQuery");
        finished.set(true);
        // Setting loading as well makes any callback that is already queued return early in
        // doQuery.
        loading.set(true);
        // A null token removes every pending Runnable and message on this Handler, cancelling the
        // next scheduled query.
        handler.removeCallbacksAndMessages(null);
    }
}
