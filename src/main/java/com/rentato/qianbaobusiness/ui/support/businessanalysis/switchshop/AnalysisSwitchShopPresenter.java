/*
 * Presenter for the shop switch screen; it holds the injected API but defines no requests.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class AnalysisSwitchShopPresenter extends RxMvpPresenter<AnalysisSwithcShopView> {

    MyApi mApi;

    @Inject
    public AnalysisSwitchShopPresenter(MyApi api) {
        mApi = api;
    }
}
