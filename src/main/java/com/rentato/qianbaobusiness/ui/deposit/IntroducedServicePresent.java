/*
 * Presenter for the service-intro screen. It only holds the MyApi passed to its constructor.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class IntroducedServicePresent extends RxMvpPresenter<IntroducedServiceView> {
    MyApi myApi;

    @Inject
    public IntroducedServicePresent(MyApi myApi) {
        super();
        this.myApi = myApi;
    }
}
