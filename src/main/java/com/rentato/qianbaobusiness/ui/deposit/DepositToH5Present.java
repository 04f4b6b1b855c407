/*
 * Fetches unpaid-deposit info for a comma-joined list of merchant numbers through MyApi and hands
 * it to the view. The call is composed with RxUtils schedulers tied to the view's life cycle. Only
 * a reply that passes the JSON code check is forwarded to getMerchantSuccess.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class DepositToH5Present extends RxMvpPresenter<DepositToH5View> {

    MyApi myApi;

    @Inject
    public DepositToH5Present(MyApi myApi) {
        super();
        this.myApi = myApi;
    }

    public void getMerchantUnpayDepositInfo(String merchantNos) {
        myApi.getMerchantUnpayDepositInfo(merchantNos)
                .compose(RxUtils.<Data<UnPayShopListBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new Observer<Data<UnPayShopListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Data<UnPayShopListBean> data) {
                        // When checkJsonCode returns false, the view is not called, so the screen
                        // keeps the bean it already had.
                        if (RxObserver.checkJsonCode(data, false)) {
                            getView().getMerchantSuccess(data.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
