/*
 * Presenter for the about screen, built by injection with a MyApi client that it keeps in mApi.
 */
package com.rentato.qianbaobusiness.ui.mine.about;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class AboutPresenter extends RxMvpPresenter<AboutView> {

    MyApi mApi;

    @Inject
    public AboutPresenter(MyApi api) {
        this.mApi = api;
    }
}
