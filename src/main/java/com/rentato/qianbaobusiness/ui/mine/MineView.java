/*
 * Callbacks through which MinePresenter hands the view the store list and the unpaid-deposit info
 * it has fetched.
 */
package com.rentato.qianbaobusiness.ui.mine;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.GStoreBean;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

import java.util.List;

public interface MineView extends MvpView {

    void getGstoreListSuccess(List<GStoreBean.ResultBean> resultBeans);

    void getMerchantUnpaySuccess(UnPayShopListBean un);

}
