/*
 * Loads the settlement list for SettlementInfoView. getsettlementList requests it from MyApi, ties
 * the call to the view through RxUtils.applySchedulersLifeCycle, and reports the outcome through
 * the view's two callbacks.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.SettlementInfoBean;

import javax.inject.Inject;

public class SettlementInfoPresenter extends RxMvpPresenter<SettlementInfoView> {
    MyApi mApi;

    @Inject
    public SettlementInfoPresenter(final MyApi mApi) {
        this.mApi = mApi;

    }


    /**
     * 获取 结算信息
     */
    public void getsettlementList() {

        mApi.getSettlementList()
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<SettlementInfoBean>>() {
                    @Override
                    public void onNext(Data<SettlementInfoBean> dataJson) {
                        super.onNext(dataJson);

                        // A response that RxObserver.checkJsonCode rejects is treated like a
                        // transport error, so the view gets onNetError in both failure cases and
                        // can stop its refresh spinner.
                        if (RxObserver.checkJsonCode(dataJson, false)) {
                            getView().getSettlementListSuccess(dataJson.getResult());

                        } else {
                            getView().onNetError();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so RxObserver's own error handling happens
                        // before the view is told.
                        super.onError(e);
                        getView().onNetError();

                    }
                });
    }
}
