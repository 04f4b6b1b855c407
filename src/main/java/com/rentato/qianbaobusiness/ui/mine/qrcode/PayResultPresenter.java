/*
 * Holds an injected MyApi for the pay result screen but makes no requests.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class PayResultPresenter extends RxMvpPresenter<PayResultView> {
    MyApi myApi;

    @Inject
    public PayResultPresenter(MyApi myApi) {
        this.myApi = myApi;
    }
}
