/*
 * Polls the server for the result of the current PaySession order and reports success, failure or
 * timeout to a PayResultListener. queryPayResult sends one query. A pending answer to the first
 * query starts a 2-second CountDownTimer, whose finish restarts it and queries again. The shared
 * retryCount and finished fields decide when polling stops.
 */
package com.rentato.mobilecashier;

import android.os.CountDownTimer;

import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;

import org.json.JSONObject;

public class PayResultPoller {

    /**
     * Counts timer-driven re-queries; zero means the timer has not fired yet.
     */
    private int retryCount = 0;

    /**
     * Set once a final result is reached; later success-status responses and network failures are
     * then ignored.
     */
    private boolean finished = false;

    private int maxRetries = 2;

    private PayResultListener listener;


    public PayResultPoller(PayResultListener listener){
        this.listener = listener;
    }


    /**
     * 构建查询结果的请求实体
     */
    public static JSONObject buildQueryInfoRequest() {
        return RequestModel.getInstance().getInfo(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId());
    }


   public void queryPayResult() {
        JSONObject request = buildQueryInfoRequest();
        CashierApi.getInstance().submitTrade(request, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel model) {
                if ("00000000".equals(model.getStatus())) {
                    if (finished) {
                        return;
                    }
                    // Example with maxRetries 2: a pending first answer starts the timer. At about
                    // 2 s, retryCount is 1 and a pending answer does nothing. At about 4 s,
                    // retryCount is 2 and a pending answer reports a timeout.
                    if ("S".equals(model.getResult())) {//交易完成
                        finished = true;
                        timer.cancel();
                        listener.onSuccess(model.getStatus());
                        return;
                    }
                    //失败
                    if ("F".equals(model.getResult())) {
                        // A result of "F" falls through to the shared failure report below.
                        finished = true;
                    }else {//支付结果待确认
                        if (retryCount == 0) {
                            timer.start();
                        } else if (retryCount >= maxRetries) {// 超时
                            finished = true;
                            timer.cancel();
                            listener.onTimeout(model.getMessage(), model.getStatus());
                        }
                        return;
                    }
                }
                // Non-success statuses also land here and end polling.
                finished = true;
                timer.cancel();
                listener.onFailure(model.getMessage(), model.getStatus());
            }

            @Override
            public void onFailure(String error) {
                if(PaySession.getInstance().getDialogController() == null){
                    return;
                }
                if (finished) {
                    return;
                }
                // Reports a timeout with the same text as both message and code, without setting
                // finished or cancelling the timer.
                listener.onTimeout("网络异常交易查询失败", "网络异常交易查询失败");
            }
        });

    }

    /**
     * Only onFinish acts, after 2 s. It restarts the timer before querying, so polling goes on
     * until a response cancels the timer.
     */
    CountDownTimer timer = new CountDownTimer(2000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (retryCount >= 0 && retryCount <= maxRetries) {
                retryCount ++;
                timer.start();
                Logger.i("TAG", "执行支付结果查询接口。。。。。。。。" + retryCount);
                queryPayResult();
            }
        }
    };


    public interface PayResultListener {

        void onSuccess(String code);

        void onTimeout(String msg, String code);

        void onFailure(String msg,String code);
    }
}
