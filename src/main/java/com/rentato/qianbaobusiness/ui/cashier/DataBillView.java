/*
 * Lists the callbacks DataBillPresenter uses to report results to the screen. The two onSuccess
 * overloads are told apart only by their parameter type.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.AboutSettlementListBean;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;

public interface DataBillView extends MvpView {

    void onComplete();

    void onSuccess(AboutSettlementListBean response);

    void onSuccess(SettlementDetailBean response);
}
