package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.CashierBean;

/**
 * The cashier tab receives today's totals.
 */
public interface CashierView extends MvpView {
    void showTotal(CashierBean bean);
}
