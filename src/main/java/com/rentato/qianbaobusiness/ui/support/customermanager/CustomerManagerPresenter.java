/*
 * Fetches one page of customer managers and reports it to the view. The call is composed with
 * RxUtils' scheduler and lifecycle transform before subscribing. onNext checks the JSON code, then
 * either delivers the result or treats the response as a network error. Transport errors also end
 * in onNetError.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CustomerManagerBean;

import javax.inject.Inject;

public class CustomerManagerPresenter extends RxMvpPresenter<CustomerManagerView> {

    MyApi mApi;

    @Inject
    public CustomerManagerPresenter(MyApi api) {
        mApi = api;
    }

    public void getManagerList(String pos) {
        // "20" is the page size that the activity compares item counts against to decide whether
        // more pages exist.
        mApi.getManagerList(pos, "20")
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CustomerManagerBean>>() {
                    @Override
                    public void onNext(Data<CustomerManagerBean> data) {
                        // A response that fails the code check is handled like a network failure,
                        // so the view resets its refresh and load-more state.
                        if (RxObserver.checkJsonCode(data, false)) {
                            getView().getManagerListSuccess(data.getResult());
                        } else {
                            getView().onNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the view is told.
                        super.onError(e);
                        getView().onNetError();
                    }
                });
    }
}
