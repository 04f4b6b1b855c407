/*
 * Loads one invoice's detail and voids an invoice through MyApi, and sends each outcome to an
 * EInvoiceDetailView. Both calls pass through RxUtils.applySchedulersLifeCycle with the current
 * view before subscribing. Every callback reads getView(), so the presenter must have a view
 * attached when responses arrive.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.EInvoiceDetailBean;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class EInvoiceDetailPresenter extends RxMvpPresenter<EInvoiceDetailView> {

    MyApi mApi;
    @Inject
    public EInvoiceDetailPresenter(MyApi api) {
        super();
        this.mApi = api;
    }


    /**
     * Only a response that passes checkJsonCode reaches the view. A failing code or a stream error
     * produces no view callback, so the screen gets no failure signal from this method.
     */
    public void getInvoiceDetail(String invoiceId) {
        mApi.getInvoiceDetail(invoiceId)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<EInvoiceDetailBean>>() {
                    @Override
                    public void onNext(@NonNull Data<EInvoiceDetailBean> eInvoiceDetailBeanData) {
                        if (RxObserver.checkJsonCode(eInvoiceDetailBeanData, false)){
                            getView().getInvoiceDetailSuccess(eInvoiceDetailBeanData.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * A response that fails checkJsonCode and a stream error both end in invalidInvoiceFail, so
     * the view hears back on every outcome, unlike getInvoiceDetail.
     */
    public void invalidInvoice(String invoiceId) {
        mApi.invalidInvoice(invoiceId)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        if (RxObserver.checkJsonCode(data, false)){
                            getView().invalidInvoiceSuccess();
                        }else {
                            getView().invalidInvoiceFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().invalidInvoiceFail();
                    }
                });

    }
}
