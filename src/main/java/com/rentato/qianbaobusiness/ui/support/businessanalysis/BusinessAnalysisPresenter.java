/*
 * Fetches manager statistics for one department and reports success or failure to the attached
 * BusinessAnalysisView.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.BusinessAnalysisBean;

import javax.inject.Inject;

public class BusinessAnalysisPresenter extends RxMvpPresenter<BusinessAnalysisView> {

    MyApi mApi;

    @Inject
    public BusinessAnalysisPresenter(MyApi api) {
        mApi = api;
    }

    /**
     * Calls the API with the department oid, applies the scheduler and lifecycle transform bound
     * to the current view, and subscribes. A response that passes checkJsonCode with false hands
     * its result to getManagerStaticsSuccess. One that fails the check goes to the view's onError,
     * just as a transport error does.
     */
    public void getManagerStatics(String departmentOid) {
        mApi.getManagerStatic(departmentOid)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<BusinessAnalysisBean>>() {
                    @Override
                    public void onNext(Data<BusinessAnalysisBean> data) {
                        if (RxObserver.checkJsonCode(data, false)) {
                            getView().getManagerStaticsSuccess(data.getResult());
                        } else {
                            getView().onError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets the base observer handle the throwable first, then tells the view,
                        // so both failure paths end in the same callback.
                        super.onError(t);
                        getView().onError();
                    }
                });
    }
}
