/*
 * MVP view contract for a cashier list: success receives the loaded result, error reports a failed
 * load.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CashierBean;

public interface ListOfCashierView extends MvpView {
    void success(Data<CashierBean> result);
    void error();
}
