/*
 * Loads a merchant's unpaid deposit summary and hands it to the attached MyDepositView.
 * getMerchantUnpayDepositInfo requests the data from MyApi and applies RxUtils schedulers tied to
 * the view's lifecycle. It passes the result on only when the response code check succeeds. A view
 * must be attached before the call, because getView() is used to build the pipeline and again on
 * success.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MyDepositPresenter extends RxMvpPresenter<MyDepositView>{

    MyApi myApi;

    @Inject
    public MyDepositPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    public void getMerchantUnpayDepositInfo(String merchantNo){

        myApi.getMerchantUnpayDepositInfo(merchantNo)
                 .compose(RxUtils.applySchedulersLifeCycle(getView()))
                 .subscribe(new RxObserver<Data<UnPayShopListBean>>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }
                     @Override
                     public void onNext(Data<UnPayShopListBean> data) {
                         // Responses that fail checkJsonCode go no further, so the view receives
                         // no callback for them.
                         if(RxObserver.checkJsonCode(data,false))
                         {
                            getView().getMerchantSuccess(data.getResult());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         // Errors get RxObserver's default handling; the view has no separate
                         // failure callback.
                         super.onError(e);
                     }

                     @Override
                     public void onComplete() {

                     }
                 });
    }

}
