/*
 * Callbacks through which the presenter hands the activity a page of BalanceAmount2Bean records or
 * a failure.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.BalanceAmount2Bean;

import java.util.List;

public interface HistoryBalanceView extends MvpView {
    void onError(Throwable e);

    void onSuccess(List<BalanceAmount2Bean> billsListBeen);

}
