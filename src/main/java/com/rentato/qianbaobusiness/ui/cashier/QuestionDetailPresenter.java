/*
 * Presenter for the question detail screen; it keeps the injected MyApi but the shown code makes
 * no calls with it.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class QuestionDetailPresenter extends RxMvpPresenter<QuestionDetailView> {
    MyApi api;

    @Inject
    public QuestionDetailPresenter(MyApi api) {
        this.api = api;
    }
}
