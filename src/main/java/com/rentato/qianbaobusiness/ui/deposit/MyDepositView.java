/*
 * Callback through which MyDepositPresenter delivers the loaded unpaid deposit data to its screen.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

public interface MyDepositView extends MvpView {
    public void getMerchantSuccess(UnPayShopListBean result);
}
