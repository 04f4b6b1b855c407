/*
 * Fetches the invoice header totals and pages of invoices from MyApi and reports them to an
 * EInvoiceListView. Both streams pass through RxUtils.applySchedulersLifeCycle with the current
 * view. Callbacks read getView(), so a view must be attached when results arrive.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.support.annotation.NonNull;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.EInvoiceListBean;
import com.rentato.qianbaobusiness.json.EInvoiceListHeadBean;

import javax.inject.Inject;

public class EInvoiceListPresenter extends RxMvpPresenter<EInvoiceListView> {

    MyApi mApi;

    @Inject
    public EInvoiceListPresenter(MyApi api) {
        super();
        this.mApi = api;
    }

    /**
     * Only a response that passes checkJsonCode updates the header. Failures reach no view
     * callback.
     */
    public void getInvoiceCount(){
        mApi.getInvoiceCount()
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<EInvoiceListHeadBean>>() {
                    @Override
                    public void onNext(@NonNull Data<EInvoiceListHeadBean> eInvoiceListHeadBeanData) {
                        if (RxObserver.checkJsonCode(eInvoiceListHeadBeanData, true)){
                            getView().getInvoiceCountSuccess(eInvoiceListHeadBeanData.getResult());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getInvoiceList(String pos){
        // Requests pages of 20 after cursor pos. The activity treats fewer than 20 returned items
        // as the last page, so the two values must change together.
        mApi.getInvoiceList(pos, "20")
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<EInvoiceListBean>>() {
                    @Override
                    public void onNext(@NonNull Data<EInvoiceListBean> eInvoiceListBeanData) {
                        if (RxObserver.checkJsonCode(eInvoiceListBeanData, true)){
                            getView().getInvoiceListSuccess(eInvoiceListBeanData.getResult());
                        } else {
                            // A failing response code is reported as onNetError with an empty
                            // Throwable, so the view's spinner stops the same way as for a stream
                            // error.
                            getView().onNetError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        getView().onNetError(e);
                    }
                });
    }

}
