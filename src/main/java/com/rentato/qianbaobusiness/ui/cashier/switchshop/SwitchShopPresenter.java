package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

/**
 * Holds MyApi but makes no requests. The shop list comes from Global.
 */
public class SwitchShopPresenter extends RxMvpPresenter<SwitchShopView> {

    MyApi mApi;

    @Inject
    public SwitchShopPresenter(MyApi api) {
        mApi = api;
    }
}
