/*
 * Callback through which the deposit presenter hands its unpaid-deposit reply to the screen.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

public interface DepositToH5View extends MvpView {

    void getMerchantSuccess(UnPayShopListBean bean);
}
