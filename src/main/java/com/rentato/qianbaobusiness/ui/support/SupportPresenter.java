/*
 * Fetches the merchant college address for the support screen and hands it to the attached
 * SupportView. Dagger supplies the API through the constructor. getMerchantCollegeUrl runs one
 * request with the view's scheduler and lifecycle handling applied.
 */
package com.rentato.qianbaobusiness.ui.support;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.MerchantCollegeBean;

import javax.inject.Inject;

public class SupportPresenter extends RxMvpPresenter<SupportView> {
    //网络请求api
    MyApi mApi;
    //----------构造方法----------
    @Inject
    public SupportPresenter(MyApi mApi) {
        this.mApi = mApi;
    }

    /**
     * Asks the API for the BUSINESS_OUTSIDE_PARAM group. If the response code passes
     * checkJsonCode, one address field from the result goes to getMerchantCollegeUrlSuccess; a
     * response that fails the check produces no view call here.
     */
    public void getMerchantCollegeUrl(){
        mApi.getMerchantCollegeUrl("BUSINESS_OUTSIDE_PARAM")
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<MerchantCollegeBean>>() {
                    @Override
                    public void onNext(Data<MerchantCollegeBean> response) {
                        super.onNext(response);
                        if (RxObserver.checkJsonCode(response,false)){
                            SupportPresenter.this.getView().getMerchantCollegeUrlSuccess(response.getResult().get_$BUSINESS_OUTSIDE_PARAMMERCHANT_COLLEGE_ADDRESS116());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
