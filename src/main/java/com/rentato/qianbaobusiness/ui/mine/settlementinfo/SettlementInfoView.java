/*
 * Callbacks the presenter uses to hand the settlement list, or a failure, back to the screen.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.SettlementInfoBean;

public interface SettlementInfoView extends MvpView {

    void getSettlementListSuccess(SettlementInfoBean data);

    void onNetError();
}
