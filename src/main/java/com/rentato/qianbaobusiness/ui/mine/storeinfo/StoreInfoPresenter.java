/*
 * Fetches store info from MyApi and routes the outcome to the attached StoreInfoView. The request
 * goes through RxUtils.applySchedulersLifeCycle bound to the view. A response whose JSON code
 * passes checkJsonCode reaches getStoreInfoSuccess; a failing code and a stream error both end in
 * onNetError.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.StoreInfoBean;

import javax.inject.Inject;

public class StoreInfoPresenter extends RxMvpPresenter<StoreInfoView> {
    MyApi mApi;

    @Inject
    public StoreInfoPresenter(MyApi mApi) {
        this.mApi = mApi;
    }

    public void getStoreInfo() {
        mApi.getStoreInfo()
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<StoreInfoBean>>() {
                    @Override
                    public void onNext(Data<StoreInfoBean> stringData) {
                        super.onNext(stringData);
                        // A response can arrive and still be a failure; only a passing code hands
                        // getResult() to the view.
                        if (RxObserver.checkJsonCode(stringData, false)) {
                            getView().getStoreInfoSuccess(stringData.getResult());
                        }else {
                            getView().onNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onNetError();
                    }
                });
    }

}
