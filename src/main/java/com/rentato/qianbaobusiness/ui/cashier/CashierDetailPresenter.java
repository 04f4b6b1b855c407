/*
 * Loads the details of one cashier order through the API and reports them to CashierDetailView.
 * getOrderInfo sends the order and payment numbers. The observer forwards a response that passes
 * the JSON code check to onNext. A rejected code or a stream error goes to onError.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CashierDetailBean;

import javax.inject.Inject;

public class CashierDetailPresenter extends RxMvpPresenter<CashierDetailView> {


    MyApi mApi;
    @Inject
    public CashierDetailPresenter(MyApi api) {
        this.mApi = api;
    }

    public void getOrderInfo(String orderNo,String payNo) {
        // The compose step applies the shared scheduler setup and ties the request to the
        // lifecycle of the view returned by getView().
        mApi.getOrderInfo(orderNo, payNo)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CashierDetailBean>>() {
                    @Override
                    public void onNext(Data<CashierDetailBean> data) {
                        // A rejected code is not an Rx error, so the stream can still complete
                        // normally; the view may then get onError here followed by onComplete.
                        if (RxObserver.checkJsonCode(data, false)) {
                            getView().onNext(data.getResult());
                        }else{
                            getView().onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onError();
                    }

                    @Override
                    public void onComplete() {
                        getView().onComplete();
                    }
                });
    }


}
