/*
 * Callbacks HomePresenter uses to give HomeActivity the push channel result, the stored Alpha city
 * code and any unpaid payment info.
 */
package com.rentato.qianbaobusiness.ui.home;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.ChannelBean;
import com.rentato.qianbaobusiness.json.UnPayinfoParentBean;

public interface HomeView extends MvpView {
    //推送开关配置结果
    void onAppPushConfig(boolean merchantMultiPay, ChannelBean stateBean);

    void AlphaZone();

    void hasUnPay(UnPayinfoParentBean unPayinfoParentBean);

}
