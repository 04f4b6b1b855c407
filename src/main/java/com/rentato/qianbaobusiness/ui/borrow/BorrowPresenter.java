/*
 * Presenter for BorrowView that stores an injected MyApi and adds no methods of its own.
 */
package com.rentato.qianbaobusiness.ui.borrow;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class BorrowPresenter extends RxMvpPresenter<BorrowView> {
    MyApi mApi;

    @Inject
    public BorrowPresenter(MyApi api) {
        mApi = api;
    }


}
