/*
 * Receives the outcome of an order-detail request: the bean on success, onError on failure, and
 * onComplete when the stream ends.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.CashierDetailBean;

public interface CashierDetailView extends MvpView {



    void onNext(CashierDetailBean cashierDetailBean);

    void onError();

    void onComplete();
}
