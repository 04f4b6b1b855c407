/*
 * Callbacks SettlementPresenter uses to deliver the unchecked summary, a settlement page,
 * page-query completion and page-query errors.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;
import com.rentato.qianbaobusiness.json.UnCheckedBean;

public interface SettlementView extends MvpView {
    void onSuccess(UnCheckedBean unCheckedBean);
    void onPageSuccess(SettlementDetailBean  settlementDetailBean);
    void onComplete();
    void getError(Throwable e);
}
