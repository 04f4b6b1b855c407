/*
 * Presenter for the shop-switching screen. It gets the MyApi client by constructor injection and
 * adds nothing beyond RxMvpPresenter.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class WechatSwitchShopPresenter extends RxMvpPresenter<WechatSwitchShopView> {

    MyApi mApi;

    @Inject
    public WechatSwitchShopPresenter(MyApi mApi) {
        this.mApi = mApi;
    }
}
